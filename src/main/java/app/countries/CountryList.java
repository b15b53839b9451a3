/*
 * Builds fixed lists of Country entries and passes each list to the QuizDatabase superclass
 * constructor, so each CountryList starts out loaded with exactly one chosen set. The set depends
 * only on which constructor overload is called and, for the int overloads, on the region code.
 * With no arguments you get one list; one int picks among three lists; two ints pick among three
 * other lists; a String or any other reference gives two more lists. Each Country gets a running
 * number from 1, a string resource id and an ImageParams of two ints and two floats. Two static
 * helpers build the region lists, because arguments to super cannot touch the new instance.
 */
package app.countries;

import com.dralerex.maps.R;

import app.quiz.ImageParams;
import app.quiz.QuizDatabase;

/**
 * Final, so no subclass can add lists or change which list an overload picks. The class declares
 * no fields of its own; whatever is kept from the entries is kept by QuizDatabase. Numbers restart
 * at 1 in every list, so a number identifies an entry only within the list it came from. For
 * example, Egypt is number 1 here, 28 in the String list and 54 in the Object list. It carries the
 * same ImageParams values in all three.
 */
public final class CountryList extends QuizDatabase {
    /**
     * Loads 54 entries, numbered 1 to 54 without gaps. Every ImageParams here has 2131230835 as
     * its first int. Each floating value lies between 0 and 1. The same resource names and values
     * show up again in the smaller-countries list, the String list and the Object list. Each copy
     * is spelled out separately, so editing one here leaves the others unchanged. For example,
     * Botswana is 20 here and 6 in the smaller list, both with 0.51938F and 0.13472F. Changing one
     * of them leaves the two lists disagreeing.
     */
    public CountryList() {
        // Passes the entries as separate arguments in one super call, which Java requires as the
        // first statement of the constructor. Every Country and ImageParams is created by a new
        // expression, so each construction makes fresh objects and shares none with another
        // CountryList instance. The numbers must stay consecutive if any code counts on them
        // matching positions. Here number n is the nth argument, so Chad, number 19, is the
        // nineteenth argument passed.
        super(new Country(1, R.string.Egypt,
                new ImageParams(2131230835,
                2131230851, 0.56437F, 0.74583F)),
                new Country(2, R.string.South,
                        new ImageParams(2131230835, 2131230880, 0.48688F, 0.035833F)),
                new Country(3, R.string.Algeria, new ImageParams(
                        2131230835,
                        2131230836,
                        0.25104F,
                        0.70806F)),
                new Country(4, R.string.Madagascar, new ImageParams(
                        2131230835,
                        2131230864,
                        0.73854F,
                        0.15139F)),
                new Country(5, R.string.Morocco, new ImageParams(
                        2131230835,
                        2131230869,
                        0.17354F,
                        0.73694F)),
                new Country(6, R.string.Angola, new ImageParams(
                        2131230835,
                        2131230837,
                        0.44271F,
                        0.24472F)),
                new Country(7, R.string.Libya, new ImageParams(
                        2131230835,
                        2131230863,
                        0.42021F,
                        0.71472F)),
                new Country(8, R.string.Somalia, new ImageParams(
                        2131230835,
                        2131230879,
                        0.71688F,
                        0.45028F)),
                new Country(9, R.string.Tunisia, new ImageParams(
                        2131230835,
                        2131230886,
                        0.40271F,
                        0.84806F)),
                new Country(10, R.string.Nigeria, new ImageParams(
                        2131230835,
                        2131230873,
                        0.35771F,
                        0.52472F)),
                new Country(11, R.string.Ethiopia, new ImageParams(
                        2131230835,
                        2131230854,
                        0.64187F,
                        0.51361F)),
                new Country(12, R.string.Mali, new ImageParams(
                        2131230835,
                        2131230866,
                        0.21771F,
                        0.59694F)),
                new Country(13, R.string.Kenya, new ImageParams(
                        2131230835,
                        2131230860,
                        0.65104F,
                        0.4125F)),
                new Country(14, R.string.Tanzania, new ImageParams(
                        2131230835,
                        2131230884,
                        0.61104F,
                        0.32361F)),
                new Country(15, R.string.Cameroon, new ImageParams(
                        2131230835,
                        2131230843,
                        0.41271F,
                        0.49139F)),
                new Country(16, R.string.Democratic, new ImageParams(
                        2131230835,
                        2131230849,
                        0.44771F,
                        0.3025F)),
                new Country(17, R.string.Namibia, new ImageParams(
                        2131230835,
                        2131230871,
                        0.44271F,
                        0.10917F)),
                new Country(18, R.string.Mozambique, new ImageParams(
                        2131230835,
                        2131230870,
                        0.61604F,
                        0.13472F)),
                new Country(19, R.string.Chad, new ImageParams(
                        2131230835,
                        2131230846,
                        0.45854F,
                        0.56361F)),
                new Country(20, R.string.Botswana, new ImageParams(
                        2131230835,
                        2131230840,
                        0.51938F,
                        0.13472F)),
                new Country(21, R.string.Uganda, new ImageParams(
                        2131230835,
                        2131230887,
                        0.60938F,
                        0.4525F)),
                new Country(22, R.string.Zambia, new ImageParams(
                        2131230835,
                        2131230888,
                        0.53854F,
                        0.24472F)),
                new Country(23, R.string.Sudan, new ImageParams(
                        2131230835,
                        2131230882,
                        0.53687F,
                        0.57917F)),
                new Country(24, R.string.Zimbabwe, new ImageParams(
                        2131230835,
                        2131230889,
                        0.56937F,
                        0.19028F)),
                new Country(25, R.string.Guinea, new ImageParams(
                        2131230835,
                        2131230858,
                        0.19187F,
                        0.56028F)),
                new Country(26, R.string.Mauritania, new ImageParams(
                        2131230835,
                        2131230867,
                        0.17271F,
                        0.65472F)),
                new Country(27, R.string.Senegal, new ImageParams(
                        2131230835,
                        2131230876,
                        0.16854F,
                        0.62472F)),
                new Country(28, R.string.Ivory, new ImageParams(
                        2131230835,
                        2131230859,
                        0.25188F,
                        0.52472F)),
                new Country(29, R.string.Burkina, new ImageParams(
                        2131230835,
                        2131230841,
                        0.28104F,
                        0.58806F)),
                new Country(30, R.string.Ghana, new ImageParams(
                        2131230835,
                        2131230857,
                        0.30188F,
                        0.53028F)),
                new Country(31, R.string.Gabon, new ImageParams(
                        2131230835,
                        2131230855,
                        0.41437F,
                        0.4225F)),
                new Country(32, R.string.Eritrea, new ImageParams(
                        2131230835,
                        2131230853,
                        0.67437F,
                        0.62472F)),
                new Country(33, R.string.Benin, new ImageParams(
                        2131230835,
                        2131230838,
                        0.33937F,
                        0.54917F)),
                new Country(34, R.string.SouthSudan, new ImageParams(
                        2131230835,
                        2131230881,
                        0.55937F,
                        0.51472F)),
                new Country(35, R.string.Malawi, new ImageParams(
                        2131230835,
                        2131230865,
                        0.63854F,
                        0.25583F)),
                new Country(36, R.string.Liberia, new ImageParams(
                        2131230835,
                        2131230862,
                        0.22521F,
                        0.52472F)),
                new Country(37, R.string.Congo, new ImageParams(
                        2131230835,
                        2131230848,
                        0.43688F,
                        0.40806F)),
                new Country(38, R.string.Sierra, new ImageParams(
                        2131230835,
                        2131230878,
                        0.20854F,
                        0.55694F)),
                new Country(39, R.string.Niger, new ImageParams(
                        2131230835,
                        2131230872,
                        0.33437F,
                        0.61694F)),
                new Country(40, R.string.Togo, new ImageParams(
                        2131230835,
                        2131230885,
                        0.33187F,
                        0.54694F)),
                new Country(41, R.string.Central, new ImageParams(
                        2131230835,
                        2131230845,
                        0.46771F,
                        0.49917F)),
                new Country(42, R.string.Bissau, new ImageParams(
                        2131230835,
                        2131230839,
                        0.17688F,
                        0.60806F)),
                new Country(43, R.string.Rwanda, new ImageParams(
                        2131230835,
                        2131230874,
                        0.60354F,
                        0.43583F)),
                new Country(44, R.string.Gambia, new ImageParams(
                        2131230835,
                        2131230856,
                        0.16771F,
                        0.6225F)),
                new Country(45, R.string.Seychelles, new ImageParams(
                        2131230835,
                        2131230877,
                        0.81104F,
                        0.31806F)),
                new Country(46, R.string.Djibouti, new ImageParams(
                        2131230835,
                        2131230850,
                        0.71771F,
                        0.59806F)),
                new Country(47, R.string.Equatorial, new ImageParams(
                        2131230835,
                        2131230852,
                        0.41187F,
                        0.4825F)),
                new Country(48, R.string.Burundi, new ImageParams(
                        2131230835,
                        2131230842,
                        0.60437F,
                        0.41472F)),
                new Country(49, R.string.Lesotho, new ImageParams(
                        2131230835,
                        2131230861,
                        0.58604F,
                        0.086944F)),
                new Country(50, R.string.Cape, new ImageParams(
                        2131230835,
                        2131230844,
                        0.083542F,
                        0.6425F)),
                new Country(51, R.string.Mauritius, new ImageParams(
                        2131230835,
                        2131230868,
                        0.85854F,
                        0.19806F)),
                new Country(52, R.string.Swaziland, new ImageParams(
                        2131230835,
                        2131230883,
                        0.62104F,
                        0.12917F)),
                new Country(53, R.string.Sao, new ImageParams(
                        2131230835,
                        2131230875,
                        0.38188F,
                        0.46028F)),
                new Country(54, R.string.Comoros, new ImageParams(
                        2131230835,
                        2131230847,
                        0.72937F,
                        0.30472F)));
    }

    /**
     * Picks a list by region code through the static helper. Code 3 gives 15 entries, 4 gives 50,
     * and any other value gives 49, including 0, negatives and 7 or 8. Codes 7 and 8 mean
     * something only to the two-int overload, so new CountryList(7) yields the 49-entry list, not
     * the 25-entry one. A byte, short or char argument widens to int and lands here. An Integer
     * object does not: Java first tries matches without unboxing, and Integer already fits Object,
     * so new CountryList(Integer.valueOf(3)) builds the 201-entry list.
     */
    public CountryList(int region) {
        // The helper is evaluated before the superclass constructor runs. That is why it must be
        // static: an explicit super call's arguments cannot call instance methods or read instance
        // fields. Whatever array the helper returns is handed over as is. This class keeps no
        // reference of its own to that array.
        super(getCountriesArray(region));
    }

    /**
     * Builds and returns a new array of new Country objects on every call. There is no cache, so
     * two CountryList(4) instances hold separate but equal-valued entries. The one-parameter
     * signature is what separates this helper from the two-int helper of the same name. Java
     * chooses between them by the number of arguments.
     */
    private static Country[] getCountriesArray(int region) {
        // Each case returns directly, so no break is needed and no case falls through into the
        // next. Because default also returns, every path ends in a return. The compiler therefore
        // needs no statement after the switch. Adding a case means adding a branch that returns
        // its own array, or it will fall into the next branch's return.
        switch (region) {
            // Oceania
            case 3:
                // Region 3 gives 15 entries, numbered 1 to 15, all with 2131231018 as their first
                // int. The same resource names and values appear in other lists under different
                // numbers. For example, number 1 here is also number 20 in the String list and
                // number 128 in the Object list, both with 0.38188F and 0.12028F. Several entries
                // from this list, such as Fiji, Tonga and Tuvalu, are also copied into the
                // smaller-countries list.
                return new Country[]{
                        new Country(1, R.string.New, new ImageParams(
                                2131231018,
                                2131231026,
                                0.38188F,
                                0.12028F)),
                        new Country(2, R.string.Australia, new ImageParams(
                                2131231018,
                                2131231019,
                                0.055208F,
                                0.25694F)),
                        new Country(3, R.string.Papua, new ImageParams(
                                2131231018,
                                2131231028,
                                0.26771F,
                                0.59028F)),
                        new Country(4, R.string.Fiji, new ImageParams(
                                2131231018,
                                2131231022,
                                0.49771F,
                                0.40139F)),
                        new Country(5, R.string.Solomon, new ImageParams(
                                2131231018,
                                2131231030,
                                0.37604F,
                                0.53472F)),
                        new Country(6, R.string.Samoa, new ImageParams(
                                2131231018,
                                2131231029,
                                0.61354F,
                                0.44139F)),
                        new Country(7, R.string.Caledonia, new ImageParams(
                                2131231018,
                                2131231020,
                                0.40604F,
                                0.42028F)),
                        new Country(8, R.string.Tuvalu, new ImageParams(
                                2131231018,
                                2131231032,
                                0.54854F,
                                0.51472F)),
                        new Country(9, R.string.Kiribati, new ImageParams(
                                2131231018,
                                2131231023,
                                0.51771F,
                                0.35361F)),
                        new Country(10, R.string.Tonga, new ImageParams(
                                2131231018,
                                2131231031,
                                0.57188F,
                                0.38361F)),
                        new Country(11, R.string.Vanuatu, new ImageParams(
                                2131231018,
                                2131231033,
                                0.45271F,
                                0.45583F)),
                        new Country(12, R.string.Palau, new ImageParams(
                                2131231018,
                                2131231027,
                                0.16771F,
                                0.76028F)),
                        new Country(13, R.string.Nauru, new ImageParams(
                                2131231018,
                                2131231025,
                                0.48938F,
                                0.66361F)),
                        new Country(14, R.string.Marshall, new ImageParams(
                                2131231018,
                                2131231024,
                                0.50104F,
                                0.71139F)),
                        new Country(15, R.string.Federated, new ImageParams(
                                2131231018,
                                2131231021,
                                0.24021F,
                                0.72583F))
                };
            // Europe
            case 4:
                // Region 4 gives 50 entries, numbered 1 to 50, all sharing the first int
                // 2131230943. This list also holds resource names that appear in the 49-entry
                // default list, namely Russia, Turkey, Georgia, Armenia and Azerbaijan. The two
                // lists give them different ImageParams. Here Russia is number 3 with ordinary
                // non-zero values, while the default list gives it 0 and two 0.0F floats. The
                // String and Object lists take these five entries' values from this branch, except
                // Russia.
                return new Country[]{
                        new Country(1, R.string.Italy, new ImageParams(
                                2131230943,
                                2131230966,
                                0.30521F,
                                0.046944F)),
                        new Country(2, R.string.Norway, new ImageParams(
                                2131230943,
                                2131230978,
                                0.22271F,
                                0.61028F)),
                        new Country(3, R.string.Russia, new ImageParams(
                                2131230943,
                                2131230982,
                                0.46521F,
                                0.34472F)),
                        new Country(4, R.string.France, new ImageParams(
                                2131230943,
                                2131230959,
                                0.16021F,
                                0.17139F)),
                        new Country(5, R.string.Ireland, new ImageParams(
                                2131230943,
                                2131230965,
                                0.10771F,
                                0.48028F)),
                        new Country(6, R.string.Spain, new ImageParams(
                                2131230943,
                                2131230987,
                                0.072708F,
                                0.063611F)),
                        new Country(7, R.string.Greece, new ImageParams(
                                2131230943,
                                2131230962,
                                0.50271F,
                                0.031389F)),
                        new Country(8, R.string.Germany, new ImageParams(
                                2131230943,
                                2131230961,
                                0.30104F,
                                0.32694F)),
                        new Country(9, R.string.Sweden, new ImageParams(
                                2131230943,
                                2131230988,
                                0.36438F,
                                0.54028F)),
                        new Country(10, R.string.Portugal, new ImageParams(
                                2131230943,
                                2131230980,
                                0.046875F,
                                0.10139F)),
                        new Country(11, R.string.Denmark, new ImageParams(
                                2131230943,
                                2131230956,
                                0.00020833F,
                                0.52139F)),
                        new Country(12, R.string.Switzerland, new ImageParams(
                                2131230943,
                                2131230989,
                                0.29771F,
                                0.28917F)),
                        new Country(13, R.string.Iceland, new ImageParams(
                                2131230943,
                                2131230964,
                                0.071042F,
                                0.82028F)),
                        new Country(14, R.string.UK, new ImageParams(
                                2131230943,
                                2131230991,
                                0.14688F,
                                0.39472F)),
                        new Country(15, R.string.Austria, new ImageParams(
                                2131230943,
                                2131230947,
                                0.34604F,
                                0.30694F)),
                        new Country(16, R.string.Poland, new ImageParams(
                                2131230943,
                                2131230979,
                                0.40187F,
                                0.38917F)),
                        new Country(17, R.string.Finland, new ImageParams(
                                2131230943,
                                2131230958,
                                0.43104F,
                                0.6725F)),
                        new Country(18, R.string.Turkey, new ImageParams(
                                2131230943,
                                2131230990,
                                0.59271F,
                                0.089167F)),
                        new Country(19, R.string.Netherlands, new ImageParams(
                                2131230943,
                                2131230977,
                                0.27104F,
                                0.42028F)),
                        new Country(20, R.string.Hungary, new ImageParams(
                                2131230943,
                                2131230963,
                                0.43604F,
                                0.29583F)),
                        new Country(21, R.string.Belgium, new ImageParams(
                                2131230943,
                                2131230950,
                                0.26021F,
                                0.38806F)),
                        new Country(22, R.string.Croatia, new ImageParams(
                                2131230943,
                                2131230953,
                                0.40187F,
                                0.20917F)),
                        new Country(23, R.string.Slovakia, new ImageParams(
                                2131230943,
                                2131230985,
                                0.44271F,
                                0.34694F)),
                        new Country(24, R.string.Bulgaria, new ImageParams(
                                2131230943,
                                2131230952,
                                0.53021F,
                                0.1925F)),
                        new Country(25, R.string.Romania, new ImageParams(
                                2131230943,
                                2131230981,
                                0.49354F,
                                0.25806F)),
                        new Country(26, R.string.Czech, new ImageParams(
                                2131230943,
                                2131230955,
                                0.37938F,
                                0.36361F)),
                        new Country(27, R.string.Belarus, new ImageParams(
                                2131230943,
                                2131230949,
                                0.50854F,
                                0.46028F)),
                        new Country(28, R.string.Macedonia, new ImageParams(
                                2131230943,
                                2131230972,
                                0.50938F,
                                0.17361F)),
                        new Country(29, R.string.Latvia, new ImageParams(
                                2131230943,
                                2131230968,
                                0.47271F,
                                0.57139F)),
                        new Country(30, R.string.Estonia, new ImageParams(
                                2131230943,
                                2131230957,
                                0.47604F,
                                0.62139F)),
                        new Country(31, R.string.Armenia, new ImageParams(
                                2131230943,
                                2131230946,
                                0.84188F,
                                0.29028F)),
                        new Country(32, R.string.Lithuania, new ImageParams(
                                2131230943,
                                2131230970,
                                0.47437F,
                                0.52139F)),
                        new Country(33, R.string.Slovenia, new ImageParams(
                                2131230943,
                                2131230986,
                                0.39937F,
                                0.28028F)),
                        new Country(34, R.string.Albania, new ImageParams(
                                2131230943,
                                2131230944,
                                0.49021F,
                                0.13917F)),
                        new Country(35, R.string.Montenegro, new ImageParams(
                                2131230943,
                                2131230976,
                                0.47604F,
                                0.19694F)),
                        new Country(36, R.string.Moldova, new ImageParams(
                                2131230943,
                                2131230974,
                                0.57021F,
                                0.32139F)),
                        new Country(37, R.string.Bosnia, new ImageParams(
                                2131230943,
                                2131230951,
                                0.43354F,
                                0.21139F)),
                        new Country(38, R.string.Georgia, new ImageParams(
                                2131230943,
                                2131230960,
                                0.77521F,
                                0.31028F)),
                        new Country(39, R.string.Ukraine, new ImageParams(
                                2131230943,
                                2131230992,
                                0.51104F,
                                0.31806F)),
                        new Country(40, R.string.Azerbaijan, new ImageParams(
                                2131230943,
                                2131230948,
                                0.86104F,
                                0.28694F)),
                        new Country(41, R.string.Serbia, new ImageParams(
                                2131230943,
                                2131230984,
                                0.47521F,
                                0.19917F)),
                        new Country(42, R.string.Cyprus, new ImageParams(
                                2131230943,
                                2131230954,
                                0.72354F,
                                0.069167F)),
                        new Country(43, R.string.Malta, new ImageParams(
                                2131230943,
                                2131230973,
                                0.41021F,
                                0.0036111F)),
                        new Country(44, R.string.Kosovo, new ImageParams(
                                2131230943,
                                2131230967,
                                0.50021F,
                                0.19917F)),
                        new Country(45, R.string.Monaco, new ImageParams(
                                2131230943,
                                2131230975,
                                0.29854F,
                                0.2125F)),
                        new Country(46, R.string.Luxembourg, new ImageParams(
                                2131230943,
                                2131230971,
                                0.28604F,
                                0.3725F)),
                        new Country(47, R.string.Andorra, new ImageParams(
                                2131230943,
                                2131230945,
                                0.21188F,
                                0.18917F)),
                        new Country(48, R.string.SanMarino, new ImageParams(
                                2131230943,
                                2131230983,
                                0.37188F,
                                0.21806F)),
                        new Country(49, R.string.Liechtenstein, new ImageParams(
                                2131230943,
                                2131230969,
                                0.33021F,
                                0.30139F)),
                        new Country(50, R.string.Vatican, new ImageParams(
                                2131230943,
                                2131230993,
                                0.37271F,
                                0.16361F))
                };
            // Asia, for every other value
            default:
                // This list has 49 entries with three kinds of first int. Most use 2131230912,
                // some use 2131230994, and number 13, Russia, uses 0 with floats of 0.0F. Turkey,
                // Georgia, Azerbaijan and Armenia here carry values that differ from the region-4
                // list. For example, Turkey is 2131230994, 2131231011, 0.25521F, 0.72806F here,
                // but 2131230943, 2131230990, 0.59271F, 0.089167F there. Code that looks entries
                // up by resource name should expect different ImageParams depending on which list
                // the entry came from.
                return new Country[]{
                        new Country(1, R.string.China, new ImageParams(
                                2131230912,
                                2131230919,
                                0.27687F,
                                0.39583F)),
                        new Country(2, R.string.India, new ImageParams(
                                2131230912,
                                2131230921,
                                0.22771F,
                                0.25806F)),
                        new Country(3, R.string.Japan, new ImageParams(
                                2131230912,
                                2131230923,
                                0.72604F,
                                0.47139F)),
                        new Country(4, R.string.Philippines, new ImageParams(
                                2131230912,
                                2131230933,
                                0.66604F,
                                0.23806F)),
                        new Country(5, R.string.Afghanistan, new ImageParams(
                                2131230912,
                                2131230913,
                                0.15854F,
                                0.53694F)),
                        new Country(6, R.string.Indonesia, new ImageParams(
                                2131230912,
                                2131230922,
                                0.47021F,
                                0.046944F)),
                        new Country(7, R.string.Turkey, new ImageParams(
                                2131230994,
                                2131231011,
                                0.25521F,
                                0.72806F)),
                        new Country(8, R.string.Thailand, new ImageParams(
                                2131230912,
                                2131230939,
                                0.49021F,
                                0.24361F)),
                        new Country(9, R.string.SouthKorea, new ImageParams(
                                2131230912,
                                2131230935,
                                0.74687F,
                                0.58694F)),
                        new Country(10, R.string.Iran, new ImageParams(
                                2131230994,
                                2131231000,
                                0.56688F,
                                0.43694F)),
                        new Country(11, R.string.SaudiArabia, new ImageParams(
                                2131230994,
                                2131231009,
                                0.38104F,
                                0.1425F)),
                        new Country(12, R.string.Vietnam, new ImageParams(
                                2131230912,
                                2131230942,
                                0.53271F,
                                0.27917F)),
                        new Country(13, R.string.Russia, new ImageParams(
                                0,
                                2131231048,
                                0.0F, 0.0F)),
                        new Country(14, R.string.NorthKorea, new ImageParams(
                                2131230912,
                                2131230931,
                                0.73188F,
                                0.64806F)),
                        new Country(15, R.string.Pakistan, new ImageParams(
                                2131230912,
                                2131230932,
                                0.16271F,
                                0.46583F)),
                        new Country(16, R.string.Malaysia, new ImageParams(
                                2131230912,
                                2131230927,
                                0.51021F,
                                0.18694F)),
                        new Country(17, R.string.Taiwan, new ImageParams(
                                2131230912,
                                2131230937,
                                0.67771F,
                                0.4425F)),
                        new Country(18, R.string.Cambodia, new ImageParams(
                                2131230912,
                                2131230918,
                                0.53438F,
                                0.30139F)),
                        new Country(19, R.string.Syria, new ImageParams(
                                2131230994,
                                2131231010,
                                0.41271F,
                                0.62361F)),
                        new Country(20, R.string.Nepal, new ImageParams(
                                2131230912,
                                2131230930,
                                0.33437F,
                                0.49806F)),
                        new Country(21, R.string.Iraq, new ImageParams(
                                2131230994,
                                2131231001,
                                0.46854F,
                                0.52028F)),
                        new Country(22, R.string.SriLanka, new ImageParams(
                                2131230912,
                                2131230936,
                                0.33187F,
                                0.24806F)),
                        new Country(23, R.string.Israel, new ImageParams(
                                2131230994,
                                2131231002,
                                0.38021F,
                                0.54472F)),
                        new Country(24, R.string.Bangladesh, new ImageParams(
                                2131230912,
                                2131230914,
                                0.40604F,
                                0.42917F)),
                        new Country(25, R.string.Mongolia, new ImageParams(
                                2131230912,
                                2131230929,
                                0.40354F,
                                0.7025F)),
                        new Country(26, R.string.Burma, new ImageParams(
                                2131230912,
                                2131230917,
                                0.44354F,
                                0.29583F)),
                        new Country(27, R.string.Jordan, new ImageParams(
                                2131230994,
                                2131231003,
                                0.39021F,
                                0.53361F)),
                        new Country(28, R.string.Emirates, new ImageParams(
                                2131230994,
                                2131230998,
                                0.71771F,
                                0.3425F)),
                        new Country(29, R.string.Kazakhstan, new ImageParams(
                                2131230912,
                                2131230924,
                                0.034375F,
                                0.68806F)),
                        new Country(30, R.string.Yemen, new ImageParams(
                                2131230994,
                                2131231012,
                                0.52938F,
                                0.024722F)),
                        new Country(31, R.string.Georgia, new ImageParams(
                                2131230994,
                                2131230999,
                                0.50187F,
                                0.87472F)),
                        new Country(32, R.string.Azerbaijan, new ImageParams(
                                2131230994,
                                2131230996,
                                0.58021F,
                                0.79583F)),
                        new Country(33, R.string.Armenia, new ImageParams(
                                2131230994,
                                2131230995,
                                0.55771F,
                                0.80917F)),
                        new Country(34, R.string.Uzbekistan, new ImageParams(
                                2131230912,
                                2131230941,
                                0.11854F,
                                0.64028F)),
                        new Country(35, R.string.Laos, new ImageParams(
                                2131230912,
                                2131230926,
                                0.51438F,
                                0.34361F)),
                        new Country(36, R.string.Bhutan, new ImageParams(
                                2131230912,
                                2131230915,
                                0.41271F,
                                0.5025F)),
                        new Country(37, R.string.Oman, new ImageParams(
                                2131230994,
                                2131231006,
                                0.73438F,
                                0.15806F)),
                        new Country(38, R.string.Lebanon, new ImageParams(
                                2131230994,
                                2131231005,
                                0.40104F,
                                0.64806F)),
                        new Country(39, R.string.Kyrgyzstan, new ImageParams(
                                2131230912,
                                2131230925,
                                0.23771F,
                                0.66917F)),
                        new Country(40, R.string.Tajikistan, new ImageParams(
                                2131230912,
                                2131230938,
                                0.22021F,
                                0.63361F)),
                        new Country(41, R.string.Turkmenistan, new ImageParams(
                                2131230912,
                                2131230940,
                                0.087708F,
                                0.61361F)),
                        new Country(42, R.string.Kuwait, new ImageParams(
                                2131230994,
                                2131231004,
                                0.61354F,
                                0.50472F)),
                        new Country(43, R.string.Qatar, new ImageParams(
                                2131230994,
                                2131231008,
                                0.70021F,
                                0.39139F)),
                        new Country(44, R.string.Palestine, new ImageParams(
                                2131230994,
                                2131231007,
                                0.38021F,
                                0.59694F)),
                        new Country(45, R.string.Singapore, new ImageParams(
                                2131230912,
                                2131230934,
                                0.53771F,
                                0.18361F)),
                        new Country(46, R.string.EastTimor, new ImageParams(
                                2131230912,
                                2131230920,
                                0.72271F,
                                0.053611F)),
                        new Country(47, R.string.Bahrain, new ImageParams(
                                2131230994,
                                2131230997,
                                0.68521F,
                                0.42139F)),
                        new Country(48, R.string.Brunei, new ImageParams(
                                2131230912,
                                2131230916,
                                0.63271F,
                                0.21583F)),
                        new Country(49, R.string.Maldives, new ImageParams(
                                2131230912,
                                2131230928,
                                0.26271F,
                                0.16028F))
                };
        }
    }


    /**
     * The second parameter is not read anywhere in the constructor or its helper. It only gives
     * this overload a signature distinct from the one-int overload. For example, (7, 0) yields 25
     * entries and (8, 99) yields 13. Any other first value falls to the 97-entry smaller-countries
     * list. That includes 3 and 4, so (3, 0) does not give the 15-entry list that new
     * CountryList(3) gives. Callers must pick the overload by list, not by code alone.
     */
    public CountryList(int region, int unused) {
        // Passes both ints on, though the helper branches on the first alone. As in the one-int
        // overload, the helper runs before the superclass constructor and so must be static. This
        // overload builds each array afresh, just like the one-int overload.
        super(getCountriesArray(region, unused));
    }

    /**
     * This is a second static helper with the same name, chosen because two int arguments are
     * passed. Its body switches on region alone and never reads the second parameter. Like the
     * one-int helper, it creates new arrays and Country objects on each call and restarts
     * numbering at 1 in every branch.
     */
    private static Country[] getCountriesArray(int region, int unused) {
        // Only 7 and 8 have their own branches here. Every other int, including the 3 and 4 that
        // the one-int helper treats specially, reaches default. Each branch returns, so nothing
        // falls through, and the default branch means the method returns on every path.
        switch (region) {
            // North and Central America
            case 7:
                // Region 7 gives 25 entries with two first ints. Mexico (1), Canada (2), United
                // (4) and Greenland (24) use 2131231013; the other 21 use 2131230890. The comma
                // after the last entry is legal in a Java array initializer and adds no element,
                // so the array length is 25, not 26. Greenland and Puerto are not in the smaller
                // list. They appear in the Object list as 198 and 199 with the same values.
                return new Country[]{
                        new Country(1, R.string.Mexico, new ImageParams(
                                2131231013,
                                2131231016,
                                0.43938F,
                                0.051389F)),
                        new Country(2, R.string.Canada, new ImageParams(
                                2131231013,
                                2131231014,
                                0.41271F,
                                0.38472F)),
                        new Country(3, R.string.Cuba, new ImageParams(
                                2131230890,
                                2131230896,
                                0.25521F,
                                0.58472F)),
                        new Country(4, R.string.United, new ImageParams(
                                2131231013,
                                2131231017,
                                0.11438F,
                                0.14694F)),
                        new Country(5, R.string.Costa, new ImageParams(
                                2131230890,
                                2131230895,
                                0.19354F,
                                0.039167F)),
                        new Country(6, R.string.Jamaica, new ImageParams(
                                2131230890,
                                2131230904,
                                0.44354F,
                                0.50361F)),
                        new Country(7, R.string.Guatemala, new ImageParams(
                                2131230890,
                                2131230901,
                                0.047708F,
                                0.3525F)),
                        new Country(8, R.string.Haiti, new ImageParams(
                                2131230890,
                                2131230902,
                                0.55437F,
                                0.51583F)),
                        new Country(9, R.string.Panama, new ImageParams(
                                2131230890,
                                2131230908,
                                0.30938F,
                                0.10361F)),
                        new Country(10, R.string.Belize, new ImageParams(
                                2131230890,
                                2131230894,
                                0.13271F,
                                0.43361F)),
                        new Country(11, R.string.Honduras, new ImageParams(
                                2131230890,
                                2131230903,
                                0.12937F,
                                0.32361F)),
                        new Country(12, R.string.Nicaragua, new ImageParams(
                                2131230890,
                                2131230907,
                                0.17688F,
                                0.23694F)),
                        new Country(13, R.string.Bahamas, new ImageParams(
                                2131230890,
                                2131230892,
                                0.41687F,
                                0.62583F)),
                        new Country(14, R.string.Dominican, new ImageParams(
                                2131230890,
                                2131230898,
                                0.62521F,
                                0.49806F)),
                        new Country(15, R.string.Salvador, new ImageParams(
                                2131230890,
                                2131230910,
                                0.10771F,
                                0.33028F)),
                        new Country(16, R.string.Trinidad, new ImageParams(
                                2131230890,
                                2131230911,
                                0.91354F,
                                0.21139F)),
                        new Country(17, R.string.Barbados, new ImageParams(
                                2131230890,
                                2131230893,
                                0.96021F,
                                0.30361F)),
                        new Country(18, R.string.Antigua, new ImageParams(
                                2131230890,
                                2131230891,
                                0.90021F,
                                0.4625F)),
                        new Country(19, R.string.Grenada, new ImageParams(
                                2131230890,
                                2131230899,
                                0.90354F,
                                0.26583F)),
                        new Country(20, R.string.Dominica, new ImageParams(
                                2131230890,
                                2131230897,
                                0.91687F,
                                0.40028F)),
                        new Country(21, R.string.Lucia, new ImageParams(
                                2131230890,
                                2131230905,
                                0.92604F,
                                0.34028F)),
                        new Country(22, R.string.Nevis, new ImageParams(
                                2131230890,
                                2131230906,
                                0.88021F,
                                0.46806F)),
                        new Country(23, R.string.Grenadines, new ImageParams(
                                2131230890,
                                2131230900,
                                0.91354F,
                                0.30806F)),
                        new Country(24, R.string.Greenland, new ImageParams(
                                2131231013,
                                2131231015,
                                0.66604F,
                                0.67472F)),
                        new Country(25, R.string.Puerto, new ImageParams(
                                2131230890,
                                2131230909,
                                0.74187F,
                                0.5125F)),
                };
            // South America
            case 8:
                // Region 8 gives 13 entries, numbered 1 to 13, all sharing the first int
                // 2131231034. Their values reappear unchanged wherever these resource names occur
                // again. For example, Bolivia is 6 here, 2 in the smaller list and 22 in the
                // Object list, always with 0.43771F and 0.4725F. Guiana, number 13, is absent from
                // the smaller and String lists. It comes back only as number 201 in the Object
                // list.
                return new Country[]{
                        new Country(1, R.string.Argentina, new ImageParams(
                                2131231034,
                                2131231035,
                                0.43521F,
                                0.031389F)),
                        new Country(2, R.string.Brazil, new ImageParams(
                                2131231034,
                                2131231037,
                                0.39021F,
                                0.32472F)),
                        new Country(3, R.string.Chile, new ImageParams(
                                2131231034,
                                2131231038,
                                0.10771F,
                                0.019167F)),
                        new Country(4, R.string.Peru, new ImageParams(
                                2131231034,
                                2131231044,
                                0.31271F,
                                0.53361F)),
                        new Country(5, R.string.Colombia, new ImageParams(
                                2131231034,
                                2131231039,
                                0.32771F,
                                0.72694F)),
                        new Country(6, R.string.Bolivia, new ImageParams(
                                2131231034,
                                2131231036,
                                0.43771F,
                                0.4725F)),
                        new Country(7, R.string.Venezuela, new ImageParams(
                                2131231034,
                                2131231047,
                                0.38104F,
                                0.79694F)),
                        new Country(8, R.string.Ecuador, new ImageParams(
                                2131231034,
                                2131231040,
                                0.19771F,
                                0.70361F)),
                        new Country(9, R.string.Uruguay, new ImageParams(
                                2131231034,
                                2131231046,
                                0.54521F,
                                0.30917F)),
                        new Country(10, R.string.Paraguay, new ImageParams(
                                2131231034,
                                2131231043,
                                0.50771F,
                                0.41028F)),
                        new Country(11, R.string.Suriname, new ImageParams(
                                2131231034,
                                2131231045,
                                0.55354F,
                                0.81361F)),
                        new Country(12, R.string.Guyana, new ImageParams(
                                2131231034,
                                2131231042,
                                0.51687F,
                                0.80583F)),
                        new Country(13, R.string.Guiana, new ImageParams(
                                2131231034,
                                2131231041,
                                0.59104F,
                                0.81694F))
                };
            // Smaller countries from all regions, for every other value
            default:
                // Any code other than 7 or 8 gives these 97 entries, numbered 1 to 97, drawn from
                // every region list. Their first ints come from all six region values, and none is
                // 0. Each entry repeats the values its resource name has in the region list it was
                // taken from. For example, Burma is number 1 here and number 26 in the Asia list,
                // both 2131230912, 2131230917, 0.44354F, 0.29583F. Entry 59 puts two ints on one
                // line; that changes nothing at run time.
                return new Country[]{
                        new Country(1, R.string.Burma, new ImageParams(
                                2131230912,
                                2131230917,
                                0.44354F,
                                0.29583F)),
                        new Country(2, R.string.Bolivia, new ImageParams(
                                2131231034,
                                2131231036,
                                0.43771F,
                                0.4725F)),
                        new Country(3, R.string.Laos, new ImageParams(
                                2131230912,
                                2131230926,
                                0.51438F,
                                0.34361F)),
                        new Country(4, R.string.Democratic, new ImageParams(
                                2131230835,
                                2131230849,
                                0.44771F,
                                0.3025F)),
                        new Country(5, R.string.Lebanon, new ImageParams(
                                2131230994,
                                2131231005,
                                0.40104F,
                                0.64806F)),
                        new Country(6, R.string.Botswana, new ImageParams(
                                2131230835,
                                2131230840,
                                0.51938F,
                                0.13472F)),
                        new Country(7, R.string.Bhutan, new ImageParams(
                                2131230912,
                                2131230915,
                                0.41271F,
                                0.5025F)),
                        new Country(8, R.string.Senegal, new ImageParams(
                                2131230835,
                                2131230876,
                                0.16854F,
                                0.62472F)),
                        new Country(9, R.string.Qatar, new ImageParams(
                                2131230994,
                                2131231008,
                                0.70021F,
                                0.39139F)),
                        new Country(10, R.string.Moldova, new ImageParams(
                                2131230943,
                                2131230974,
                                0.57021F,
                                0.32139F)),
                        new Country(11, R.string.Belize, new ImageParams(
                                2131230890,
                                2131230894,
                                0.13271F,
                                0.43361F)),
                        new Country(12, R.string.Tanzania, new ImageParams(
                                2131230835,
                                2131230884,
                                0.61104F,
                                0.32361F)),
                        new Country(13, R.string.Montenegro, new ImageParams(
                                2131230943,
                                2131230976,
                                0.47604F,
                                0.19694F)),
                        new Country(14, R.string.Paraguay, new ImageParams(
                                2131231034,
                                2131231043,
                                0.50771F,
                                0.41028F)),
                        new Country(15, R.string.Mozambique, new ImageParams(
                                2131230835,
                                2131230870,
                                0.61604F,
                                0.13472F)),
                        new Country(16, R.string.Malta, new ImageParams(
                                2131230943,
                                2131230973,
                                0.41021F,
                                0.0036111F)),
                        new Country(17, R.string.Bahamas, new ImageParams(
                                2131230890,
                                2131230892,
                                0.41687F,
                                0.62583F)),
                        new Country(18, R.string.Namibia, new ImageParams(
                                2131230835,
                                2131230871,
                                0.44271F,
                                0.10917F)),
                        new Country(19, R.string.Luxembourg, new ImageParams(
                                2131230943,
                                2131230971,
                                0.28604F,
                                0.3725F)),
                        new Country(20, R.string.Dominican, new ImageParams(
                                2131230890,
                                2131230898,
                                0.62521F,
                                0.49806F)),
                        new Country(21, R.string.Sudan, new ImageParams(
                                2131230835,
                                2131230882,
                                0.53687F,
                                0.57917F)),
                        new Country(22, R.string.Andorra, new ImageParams(
                                2131230943,
                                2131230945,
                                0.21188F,
                                0.18917F)),
                        new Country(23, R.string.Guinea, new ImageParams(
                                2131230835,
                                2131230858,
                                0.19187F,
                                0.56028F)),
                        new Country(24, R.string.Singapore, new ImageParams(
                                2131230912,
                                2131230934,
                                0.53771F,
                                0.18361F)),
                        new Country(25, R.string.Mali, new ImageParams(
                                2131230835,
                                2131230866,
                                0.21771F,
                                0.59694F)),
                        new Country(26, R.string.Vatican, new ImageParams(
                                2131230943,
                                2131230993,
                                0.37271F,
                                0.16361F)),
                        new Country(27, R.string.Eritrea, new ImageParams(
                                2131230835,
                                2131230853,
                                0.67437F,
                                0.62472F)),
                        new Country(28, R.string.Yemen, new ImageParams(
                                2131230994,
                                2131231012,
                                0.52938F,
                                0.024722F)),
                        new Country(29, R.string.Ivory, new ImageParams(
                                2131230835,
                                2131230859,
                                0.25188F,
                                0.52472F)),
                        new Country(30, R.string.Monaco, new ImageParams(
                                2131230943,
                                2131230975,
                                0.29854F,
                                0.2125F)),
                        new Country(31, R.string.Uganda, new ImageParams(
                                2131230835,
                                2131230887,
                                0.60938F,
                                0.4525F)),
                        new Country(32, R.string.SanMarino, new ImageParams(
                                2131230943,
                                2131230983,
                                0.37188F,
                                0.21806F)),
                        new Country(33, R.string.Oman, new ImageParams(
                                2131230994,
                                2131231006,
                                0.73438F,
                                0.15806F)),
                        new Country(34, R.string.Ghana, new ImageParams(
                                2131230835,
                                2131230857,
                                0.30188F,
                                0.53028F)),
                        new Country(35, R.string.Nicaragua, new ImageParams(
                                2131230890,
                                2131230907,
                                0.17688F,
                                0.23694F)),
                        new Country(36, R.string.Kuwait, new ImageParams(
                                2131230994,
                                2131231004,
                                0.61354F,
                                0.50472F)),
                        new Country(37, R.string.Zambia, new ImageParams(
                                2131230835,
                                2131230888,
                                0.53854F,
                                0.24472F)),
                        new Country(38, R.string.Turkmenistan, new ImageParams(
                                2131230912,
                                2131230940,
                                0.087708F,
                                0.61361F)),
                        new Country(39, R.string.Fiji, new ImageParams(
                                2131231018,
                                2131231022,
                                0.49771F,
                                0.40139F)),
                        new Country(40, R.string.Zimbabwe, new ImageParams(
                                2131230835,
                                2131230889,
                                0.56937F,
                                0.19028F)),
                        new Country(41, R.string.Salvador, new ImageParams(
                                2131230890,
                                2131230910,
                                0.10771F,
                                0.33028F)),
                        new Country(42, R.string.Liechtenstein, new ImageParams(
                                2131230943,
                                2131230969,
                                0.33021F,
                                0.30139F)),
                        new Country(43, R.string.Tajikistan, new ImageParams(
                                2131230912,
                                2131230938,
                                0.22021F,
                                0.63361F)),
                        new Country(44, R.string.Liberia, new ImageParams(
                                2131230835,
                                2131230862,
                                0.22521F,
                                0.52472F)),
                        new Country(45, R.string.Honduras, new ImageParams(
                                2131230890,
                                2131230903,
                                0.12937F,
                                0.32361F)),
                        new Country(46, R.string.Gabon, new ImageParams(
                                2131230835,
                                2131230855,
                                0.41437F,
                                0.4225F)),
                        new Country(47, R.string.Kosovo, new ImageParams(
                                2131230943,
                                2131230967,
                                0.50021F,
                                0.19917F)),
                        new Country(48, R.string.Brunei, new ImageParams(
                                2131230912,
                                2131230916,
                                0.63271F,
                                0.21583F)),
                        new Country(49, R.string.Mauritania, new ImageParams(
                                2131230835,
                                2131230867,
                                0.17271F,
                                0.65472F)),
                        new Country(50, R.string.Bahrain, new ImageParams(
                                2131230994,
                                2131230997,
                                0.68521F,
                                0.42139F)),
                        new Country(51, R.string.Chad, new ImageParams(
                                2131230835,
                                2131230846,
                                0.45854F,
                                0.56361F)),
                        new Country(52, R.string.Seychelles, new ImageParams(
                                2131230835,
                                2131230877,
                                0.81104F,
                                0.31806F)),
                        new Country(53, R.string.Burkina, new ImageParams(
                                2131230835,
                                2131230841,
                                0.28104F,
                                0.58806F)),
                        new Country(54, R.string.Kyrgyzstan, new ImageParams(
                                2131230912,
                                2131230925,
                                0.23771F,
                                0.66917F)),
                        new Country(55, R.string.SouthSudan, new ImageParams(
                                2131230835,
                                2131230881,
                                0.55937F,
                                0.51472F)),
                        new Country(56, R.string.Trinidad, new ImageParams(
                                2131230890,
                                2131230911,
                                0.91354F,
                                0.21139F)),
                        new Country(57, R.string.Niger, new ImageParams(
                                2131230835,
                                2131230872,
                                0.33437F,
                                0.61694F)),
                        new Country(58, R.string.Solomon, new ImageParams(
                                2131231018,
                                2131231030,
                                0.37604F,
                                0.53472F)),
                        new Country(59, R.string.Antigua, new ImageParams(
                                2131230890, 2131230891,
                                0.90021F,
                                0.4625F)),
                        new Country(60, R.string.Gambia, new ImageParams(
                                2131230835,
                                2131230856,
                                0.16771F,
                                0.6225F)),
                        new Country(61, R.string.Maldives, new ImageParams(
                                2131230912,
                                2131230928,
                                0.26271F,
                                0.16028F)),
                        new Country(62, R.string.Suriname, new ImageParams(
                                2131231034,
                                2131231045,
                                0.55354F,
                                0.81361F)),
                        new Country(63, R.string.Benin, new ImageParams(
                                2131230835,
                                2131230838,
                                0.33937F,
                                0.54917F)),
                        new Country(64, R.string.Palestine, new ImageParams(
                                2131230994,
                                2131231007,
                                0.38021F,
                                0.59694F)),
                        new Country(65, R.string.Malawi, new ImageParams(
                                2131230835,
                                2131230865,
                                0.63854F,
                                0.25583F)),
                        new Country(66, R.string.Guyana, new ImageParams(
                                2131231034,
                                2131231042,
                                0.51687F,
                                0.80583F)),
                        new Country(67, R.string.Congo, new ImageParams(
                                2131230835,
                                2131230848,
                                0.43688F,
                                0.40806F)),
                        new Country(68, R.string.Togo, new ImageParams(
                                2131230835,
                                2131230885,
                                0.33187F,
                                0.54694F)),
                        new Country(69, R.string.EastTimor, new ImageParams(
                                2131230912,
                                2131230920,
                                0.72271F,
                                0.053611F)),
                        new Country(70, R.string.Rwanda, new ImageParams(
                                2131230835,
                                2131230874,
                                0.60354F,
                                0.43583F)),
                        new Country(71, R.string.Barbados, new ImageParams(
                                2131230890,
                                2131230893,
                                0.96021F,
                                0.30361F)),
                        new Country(72, R.string.Sierra, new ImageParams(
                                2131230835,
                                2131230878,
                                0.20854F,
                                0.55694F)),
                        new Country(73, R.string.Burundi, new ImageParams(
                                2131230835,
                                2131230842,
                                0.60437F,
                                0.41472F)),
                        new Country(74, R.string.Cape, new ImageParams(
                                2131230835,
                                2131230844,
                                0.083542F,
                                0.6425F)),
                        new Country(75, R.string.Grenada, new ImageParams(
                                2131230890,
                                2131230899,
                                0.90354F,
                                0.26583F)),
                        new Country(76, R.string.Lesotho, new ImageParams(
                                2131230835,
                                2131230861,
                                0.58604F,
                                0.086944F)),
                        new Country(77, R.string.Dominica, new ImageParams(
                                2131230890,
                                2131230897,
                                0.91687F,
                                0.40028F)),
                        new Country(78, R.string.Swaziland, new ImageParams(
                                2131230835,
                                2131230883,
                                0.62104F,
                                0.12917F)),
                        new Country(79, R.string.Samoa, new ImageParams(
                                2131231018,
                                2131231029,
                                0.61354F,
                                0.44139F)),
                        new Country(80, R.string.Djibouti, new ImageParams(
                                2131230835,
                                2131230850,
                                0.71771F,
                                0.59806F)),
                        new Country(81, R.string.Mauritius, new ImageParams(
                                2131230835,
                                2131230868,
                                0.85854F,
                                0.19806F)),
                        new Country(82, R.string.Vanuatu, new ImageParams(
                                2131231018,
                                2131231033,
                                0.45271F,
                                0.45583F)),
                        new Country(83, R.string.Equatorial, new ImageParams(
                                2131230835,
                                2131230852,
                                0.41187F,
                                0.4825F)),
                        new Country(84, R.string.Lucia, new ImageParams(
                                2131230890,
                                2131230905,
                                0.92604F,
                                0.34028F)),
                        new Country(85, R.string.Bissau, new ImageParams(
                                2131230835,
                                2131230839,
                                0.17688F,
                                0.60806F)),
                        new Country(86, R.string.Kiribati, new ImageParams(
                                2131231018,
                                2131231023,
                                0.51771F,
                                0.35361F)),
                        new Country(87, R.string.Nevis, new ImageParams(
                                2131230890,
                                2131230906,
                                0.88021F,
                                0.46806F)),
                        new Country(88, R.string.Federated, new ImageParams(
                                2131231018,
                                2131231021,
                                0.24021F,
                                0.72583F)),
                        new Country(89, R.string.Sao, new ImageParams(
                                2131230835,
                                2131230875,
                                0.38188F,
                                0.46028F)),
                        new Country(90, R.string.Nauru, new ImageParams(
                                2131231018,
                                2131231025,
                                0.48938F,
                                0.66361F)),
                        new Country(91, R.string.Central, new ImageParams(
                                2131230835,
                                2131230845,
                                0.46771F,
                                0.49917F)),
                        new Country(92, R.string.Marshall, new ImageParams(
                                2131231018,
                                2131231024,
                                0.50104F,
                                0.71139F)),
                        new Country(93, R.string.Grenadines, new ImageParams(
                                2131230890,
                                2131230900,
                                0.91354F,
                                0.30806F)),
                        new Country(94, R.string.Palau, new ImageParams(
                                2131231018,
                                2131231027,
                                0.16771F,
                                0.76028F)),
                        new Country(95, R.string.Tonga, new ImageParams(
                                2131231018,
                                2131231031,
                                0.57188F,
                                0.38361F)),
                        new Country(96, R.string.Comoros, new ImageParams(
                                2131230835,
                                2131230847,
                                0.72937F,
                                0.30472F)),
                        new Country(97, R.string.Tuvalu, new ImageParams(
                                2131231018,
                                2131231032,
                                0.54854F,
                                0.51472F))
                };
        }
    }

    /**
     * The String parameter is not read, so any string, empty or not, gives the same 100 entries. A
     * bare null argument also lands here. String is a subtype of Object, so Java picks this
     * overload as the more specific one rather than reporting an ambiguity. Only a null cast to
     * Object, or any reference that is not a String, reaches the 201-entry constructor.
     */
    public CountryList(String unused) {
        // This list has 100 entries, numbered 1 to 100, mixing values from every region list.
        // Number 9, Russia, has the same 0 and 0.0F values as in the default one-int list. Turkey
        // (17), Armenia (68), Azerbaijan (88) and Georgia (97) take the region-4 values, not the
        // differing ones in the default one-int list. Numbers here do not match other lists. For
        // example, Egypt is 28 here but 1 in the no-argument list, so numbers from one list cannot
        // index another.
        super(new Country(1, R.string.France, new ImageParams(
                2131230943,
                2131230959,
                0.16021F,
                0.17139F)),
                new Country(2, R.string.Canada, new ImageParams(
                        2131231013,
                        2131231014,
                        0.41271F,
                        0.38472F)),
                new Country(3, R.string.Japan, new ImageParams(
                        2131230912,
                        2131230923,
                        0.72604F,
                        0.47139F)),
                new Country(4, R.string.Germany, new ImageParams(
                        2131230943,
                        2131230961,
                        0.30104F,
                        0.32694F)),
                new Country(5, R.string.Brazil, new ImageParams(
                        2131231034,
                        2131231037,
                        0.39021F,
                        0.32472F)),
                new Country(6, R.string.China, new ImageParams(
                        2131230912,
                        2131230919,
                        0.27687F,
                        0.39583F)),
                new Country(7, R.string.Italy, new ImageParams(
                        2131230943,
                        2131230966,
                        0.30521F,
                        0.046944F)),
                new Country(8, R.string.United, new ImageParams(
                        2131231013,
                        2131231017,
                        0.11438F,
                        0.14694F)),
                new Country(9, R.string.Russia, new ImageParams(
                        0,
                        2131231048,
                        0.0F, 0.0F)),
                new Country(10, R.string.Spain, new ImageParams(
                        2131230943,
                        2131230987,
                        0.072708F,
                        0.063611F)),
                new Country(11, R.string.Australia, new ImageParams(
                        2131231018,
                        2131231019,
                        0.055208F,
                        0.25694F)),
                new Country(12, R.string.Mexico, new ImageParams(
                        2131231013,
                        2131231016,
                        0.43938F,
                        0.051389F)),
                new Country(13, R.string.UK, new ImageParams(
                        2131230943,
                        2131230991,
                        0.14688F,
                        0.39472F)),
                new Country(14, R.string.India, new ImageParams(
                        2131230912,
                        2131230921,
                        0.22771F,
                        0.25806F)),
                new Country(15, R.string.Argentina, new ImageParams(
                        2131231034,
                        2131231035,
                        0.43521F,
                        0.031389F)),
                new Country(16, R.string.Sweden, new ImageParams(
                        2131230943,
                        2131230988,
                        0.36438F,
                        0.54028F)),
                new Country(17, R.string.Turkey, new ImageParams(
                        2131230943,
                        2131230990,
                        0.59271F,
                        0.089167F)),
                new Country(18, R.string.South, new ImageParams(
                        2131230835,
                        2131230880,
                        0.48688F,
                        0.035833F)),
                new Country(19, R.string.Portugal, new ImageParams(
                        2131230943,
                        2131230980,
                        0.046875F,
                        0.10139F)),
                new Country(20, R.string.New, new ImageParams(
                        2131231018,
                        2131231026,
                        0.38188F,
                        0.12028F)),
                new Country(21, R.string.Norway, new ImageParams(
                        2131230943,
                        2131230978,
                        0.22271F,
                        0.61028F)),
                new Country(22, R.string.SouthKorea, new ImageParams(
                        2131230912,
                        2131230935,
                        0.74687F,
                        0.58694F)),
                new Country(23, R.string.Greece, new ImageParams(
                        2131230943,
                        2131230962,
                        0.50271F,
                        0.031389F)),
                new Country(24, R.string.Chile, new ImageParams(
                        2131231034,
                        2131231038,
                        0.10771F,
                        0.019167F)),
                new Country(25, R.string.Belgium, new ImageParams(
                        2131230943,
                        2131230950,
                        0.26021F,
                        0.38806F)),
                new Country(26, R.string.Indonesia, new ImageParams(
                        2131230912,
                        2131230922,
                        0.47021F,
                        0.046944F)),
                new Country(27, R.string.Iceland, new ImageParams(
                        2131230943,
                        2131230964,
                        0.071042F,
                        0.82028F)),
                new Country(28, R.string.Egypt, new ImageParams(
                        2131230835,
                        2131230851,
                        0.56437F,
                        0.74583F)),
                new Country(29, R.string.Ireland, new ImageParams(
                        2131230943,
                        2131230965,
                        0.10771F,
                        0.48028F)),
                new Country(30, R.string.Cuba, new ImageParams(
                        2131230890,
                        2131230896,
                        0.25521F,
                        0.58472F)),
                new Country(31, R.string.Netherlands, new ImageParams(
                        2131230943,
                        2131230977,
                        0.27104F,
                        0.42028F)),
                new Country(32, R.string.Iran, new ImageParams(
                        2131230994,
                        2131231000,
                        0.56688F,
                        0.43694F)),
                new Country(33, R.string.Finland, new ImageParams(
                        2131230943,
                        2131230958,
                        0.43104F,
                        0.6725F)),
                new Country(34, R.string.Philippines, new ImageParams(
                        2131230912,
                        2131230933,
                        0.66604F,
                        0.23806F)),
                new Country(35, R.string.Switzerland, new ImageParams(
                        2131230943,
                        2131230989,
                        0.29771F,
                        0.28917F)),
                new Country(36, R.string.Poland, new ImageParams(
                        2131230943,
                        2131230979,
                        0.40187F,
                        0.38917F)),
                new Country(37, R.string.Algeria, new ImageParams(
                        2131230835,
                        2131230836,
                        0.25104F,
                        0.70806F)),
                new Country(38, R.string.Ukraine, new ImageParams(
                        2131230943,
                        2131230992,
                        0.51104F,
                        0.31806F)),
                new Country(39, R.string.Denmark, new ImageParams(
                        2131230943,
                        2131230956,
                        0.00020833F,
                        0.52139F)),
                new Country(40, R.string.Colombia, new ImageParams(
                        2131231034,
                        2131231039,
                        0.32771F,
                        0.72694F)),
                new Country(41, R.string.Austria, new ImageParams(
                        2131230943,
                        2131230947,
                        0.34604F,
                        0.30694F)),
                new Country(42, R.string.Cyprus, new ImageParams(
                        2131230943,
                        2131230954,
                        0.72354F,
                        0.069167F)),
                new Country(43, R.string.Malaysia, new ImageParams(
                        2131230912,
                        2131230927,
                        0.51021F,
                        0.18694F)),
                new Country(44, R.string.Hungary, new ImageParams(
                        2131230943,
                        2131230963,
                        0.43604F,
                        0.29583F)),
                new Country(45, R.string.Jamaica, new ImageParams(
                        2131230890,
                        2131230904,
                        0.44354F,
                        0.50361F)),
                new Country(46, R.string.Thailand, new ImageParams(
                        2131230912,
                        2131230939,
                        0.49021F,
                        0.24361F)),
                new Country(47, R.string.Croatia, new ImageParams(
                        2131230943,
                        2131230953,
                        0.40187F,
                        0.20917F)),
                new Country(48, R.string.Morocco, new ImageParams(
                        2131230835,
                        2131230869,
                        0.17354F,
                        0.73694F)),
                new Country(49, R.string.Iraq, new ImageParams(
                        2131230994,
                        2131231001,
                        0.46854F,
                        0.52028F)),
                new Country(50, R.string.Romania, new ImageParams(
                        2131230943,
                        2131230981,
                        0.49354F,
                        0.25806F)),
                new Country(51, R.string.Madagascar, new ImageParams(
                        2131230835,
                        2131230864,
                        0.73854F,
                        0.15139F)),
                new Country(52, R.string.Pakistan, new ImageParams(
                        2131230912,
                        2131230932,
                        0.16271F,
                        0.46583F)),
                new Country(53, R.string.Peru, new ImageParams(
                        2131231034,
                        2131231044,
                        0.31271F,
                        0.53361F)),
                new Country(54, R.string.Czech, new ImageParams(
                        2131230943,
                        2131230955,
                        0.37938F,
                        0.36361F)),
                new Country(55, R.string.Vietnam, new ImageParams(
                        2131230912,
                        2131230942,
                        0.53271F,
                        0.27917F)),
                new Country(56, R.string.SaudiArabia, new ImageParams(
                        2131230994,
                        2131231009,
                        0.38104F,
                        0.1425F)),
                new Country(57, R.string.Belarus, new ImageParams(
                        2131230943,
                        2131230949,
                        0.50854F,
                        0.46028F)),
                new Country(58, R.string.Tunisia, new ImageParams(
                        2131230835,
                        2131230886,
                        0.40271F,
                        0.84806F)),
                new Country(59, R.string.NorthKorea, new ImageParams(
                        2131230912,
                        2131230931,
                        0.73188F,
                        0.64806F)),
                new Country(60, R.string.Latvia, new ImageParams(
                        2131230943,
                        2131230968,
                        0.47271F,
                        0.57139F)),
                new Country(61, R.string.Ecuador, new ImageParams(
                        2131231034,
                        2131231040,
                        0.19771F,
                        0.70361F)),
                new Country(62, R.string.Nepal, new ImageParams(
                        2131230912,
                        2131230930,
                        0.33437F,
                        0.49806F)),
                new Country(63, R.string.Bulgaria, new ImageParams(
                        2131230943,
                        2131230952,
                        0.53021F,
                        0.1925F)),
                new Country(64, R.string.Uruguay, new ImageParams(
                        2131231034,
                        2131231046,
                        0.54521F,
                        0.30917F)),
                new Country(65, R.string.Taiwan, new ImageParams(
                        2131230912,
                        2131230937,
                        0.67771F,
                        0.4425F)),
                new Country(66, R.string.Estonia, new ImageParams(
                        2131230943,
                        2131230957,
                        0.47604F,
                        0.62139F)),
                new Country(67, R.string.Venezuela, new ImageParams(
                        2131231034,
                        2131231047,
                        0.38104F,
                        0.79694F)),
                new Country(68, R.string.Armenia, new ImageParams(
                        2131230943,
                        2131230946,
                        0.84188F,
                        0.29028F)),
                new Country(69, R.string.Libya, new ImageParams(
                        2131230835,
                        2131230863,
                        0.42021F,
                        0.71472F)),
                new Country(70, R.string.Slovakia, new ImageParams(
                        2131230943,
                        2131230985,
                        0.44271F,
                        0.34694F)),
                new Country(71, R.string.Afghanistan, new ImageParams(
                        2131230912,
                        2131230913,
                        0.15854F,
                        0.53694F)),
                new Country(72, R.string.Panama, new ImageParams(
                        2131230890,
                        2131230908,
                        0.30938F,
                        0.10361F)),
                new Country(73, R.string.Israel, new ImageParams(
                        2131230994,
                        2131231002,
                        0.38021F,
                        0.54472F)),
                new Country(74, R.string.Kazakhstan, new ImageParams(
                        2131230912,
                        2131230924,
                        0.034375F,
                        0.68806F)),
                new Country(75, R.string.SriLanka, new ImageParams(
                        2131230912,
                        2131230936,
                        0.33187F,
                        0.24806F)),
                new Country(76, R.string.Syria, new ImageParams(
                        2131230994,
                        2131231010,
                        0.41271F,
                        0.62361F)),
                new Country(77, R.string.Slovenia, new ImageParams(
                        2131230943,
                        2131230986,
                        0.39937F,
                        0.28028F)),
                new Country(78, R.string.Kenya, new ImageParams(
                        2131230835,
                        2131230860,
                        0.65104F,
                        0.4125F)),
                new Country(79, R.string.Bangladesh, new ImageParams(
                        2131230912,
                        2131230914,
                        0.40604F,
                        0.42917F)),
                new Country(80, R.string.Lithuania, new ImageParams(
                        2131230943,
                        2131230970,
                        0.47437F,
                        0.52139F)),
                new Country(81, R.string.Nigeria, new ImageParams(
                        2131230835,
                        2131230873,
                        0.35771F,
                        0.52472F)),
                new Country(82, R.string.Costa, new ImageParams(
                        2131230890,
                        2131230895,
                        0.19354F,
                        0.039167F)),
                new Country(83, R.string.Ethiopia, new ImageParams(
                        2131230835,
                        2131230854,
                        0.64187F,
                        0.51361F)),
                new Country(84, R.string.Serbia, new ImageParams(
                        2131230943,
                        2131230984,
                        0.47521F,
                        0.19917F)),
                new Country(85, R.string.Mongolia, new ImageParams(
                        2131230912,
                        2131230929,
                        0.40354F,
                        0.7025F)),
                new Country(86, R.string.Albania, new ImageParams(
                        2131230943,
                        2131230944,
                        0.49021F,
                        0.13917F)),
                new Country(87, R.string.Jordan, new ImageParams(
                        2131230994,
                        2131231003,
                        0.39021F,
                        0.53361F)),
                new Country(88, R.string.Azerbaijan, new ImageParams(
                        2131230943,
                        2131230948,
                        0.86104F,
                        0.28694F)),
                new Country(89, R.string.Cambodia, new ImageParams(
                        2131230912,
                        2131230918,
                        0.53438F,
                        0.30139F)),
                new Country(90, R.string.Bosnia, new ImageParams(
                        2131230943,
                        2131230951,
                        0.43354F,
                        0.21139F)),
                new Country(91, R.string.Angola, new ImageParams(
                        2131230835,
                        2131230837,
                        0.44271F,
                        0.24472F)),
                new Country(92, R.string.Uzbekistan, new ImageParams(
                        2131230912,
                        2131230941,
                        0.11854F,
                        0.64028F)),
                new Country(93, R.string.Papua, new ImageParams(
                        2131231018,
                        2131231028,
                        0.26771F,
                        0.59028F)),
                new Country(94, R.string.Emirates, new ImageParams(
                        2131230994,
                        2131230998,
                        0.71771F,
                        0.3425F)),
                new Country(95, R.string.Macedonia, new ImageParams(
                        2131230943,
                        2131230972,
                        0.50938F,
                        0.17361F)),
                new Country(96, R.string.Haiti, new ImageParams(
                        2131230890,
                        2131230902,
                        0.55437F,
                        0.51583F)),
                new Country(97, R.string.Georgia, new ImageParams(
                        2131230943,
                        2131230960,
                        0.77521F,
                        0.31028F)),
                new Country(98, R.string.Cameroon, new ImageParams(
                        2131230835,
                        2131230843,
                        0.41271F,
                        0.49139F)),
                new Country(99, R.string.Guatemala, new ImageParams(
                        2131230890,
                        2131230901,
                        0.047708F,
                        0.3525F)),
                new Country(100, R.string.Somalia, new ImageParams(
                        2131230835,
                        2131230879,
                        0.71688F,
                        0.45028F)));
    }

    /**
     * 201 entries, numbered 1 to 201, mostly in alphabetical order of the resource names.
     * Greenland, Puerto, Caledonia and Guiana are appended at the end as 198 to 201. The parameter
     * is not read. Any argument that is not an int and not a String lands here, because Object
     * accepts every reference type.
     */
    public CountryList(Object unused) {
        // Number 147, Russia, carries the same 0 and 0.0F values as in the default one-int list
        // and the String list, so the same care applies to code that reads it.
        super(new Country(1, R.string.Afghanistan, new ImageParams(
                2131230912,
                2131230913,
                0.15854F,
                0.53694F)),
                new Country(2, R.string.Albania, new ImageParams(
                        2131230943,
                        2131230944,
                        0.49021F,
                        0.13917F)),
                new Country(3, R.string.Algeria, new ImageParams(
                        2131230835,
                        2131230836,
                        0.25104F,
                        0.70806F)),
                new Country(4, R.string.Andorra, new ImageParams(
                        2131230943,
                        2131230945,
                        0.21188F,
                        0.18917F)),
                new Country(5, R.string.Angola, new ImageParams(
                        2131230835,
                        2131230837,
                        0.44271F,
                        0.24472F)),
                new Country(6, R.string.Antigua, new ImageParams(
                        2131230890,
                        2131230891,
                        0.90021F,
                        0.4625F)),
                new Country(7, R.string.Argentina, new ImageParams(
                        2131231034,
                        2131231035,
                        0.43521F,
                        0.031389F)),
                new Country(8, R.string.Armenia, new ImageParams(
                        2131230943,
                        2131230946,
                        0.84188F,
                        0.29028F)),
                new Country(9, R.string.Australia, new ImageParams(
                        2131231018,
                        2131231019,
                        0.055208F,
                        0.25694F)),
                new Country(10, R.string.Austria, new ImageParams(
                        2131230943,
                        2131230947,
                        0.34604F,
                        0.30694F)),
                new Country(11, R.string.Azerbaijan, new ImageParams(
                        2131230943,
                        2131230948,
                        0.86104F,
                        0.28694F)),
                new Country(12, R.string.Bahamas, new ImageParams(
                        2131230890,
                        2131230892,
                        0.41687F,
                        0.62583F)),
                new Country(13, R.string.Bahrain, new ImageParams(
                        2131230994,
                        2131230997,
                        0.68521F,
                        0.42139F)),
                new Country(14, R.string.Bangladesh, new ImageParams(
                        2131230912,
                        2131230914,
                        0.40604F,
                        0.42917F)),
                new Country(15, R.string.Barbados, new ImageParams(
                        2131230890,
                        2131230893,
                        0.96021F,
                        0.30361F)),
                new Country(16, R.string.Belarus, new ImageParams(
                        2131230943,
                        2131230949,
                        0.50854F,
                        0.46028F)),
                new Country(17, R.string.Belgium, new ImageParams(
                        2131230943,
                        2131230950,
                        0.26021F,
                        0.38806F)),
                new Country(18, R.string.Belize, new ImageParams(
                        2131230890,
                        2131230894,
                        0.13271F,
                        0.43361F)),
                new Country(19, R.string.Benin, new ImageParams(
                        2131230835,
                        2131230838,
                        0.33937F,
                        0.54917F)),
                new Country(20, R.string.Bhutan, new ImageParams(
                        2131230912,
                        2131230915,
                        0.41271F,
                        0.5025F)),
                new Country(21, R.string.Bissau, new ImageParams(
                        2131230835,
                        2131230839,
                        0.17688F,
                        0.60806F)),
                new Country(22, R.string.Bolivia, new ImageParams(
                        2131231034,
                        2131231036,
                        0.43771F,
                        0.4725F)),
                new Country(23, R.string.Bosnia, new ImageParams(
                        2131230943,
                        2131230951,
                        0.43354F,
                        0.21139F)),
                new Country(24, R.string.Botswana, new ImageParams(
                        2131230835,
                        2131230840,
                        0.51938F,
                        0.13472F)),
                new Country(25, R.string.Brazil, new ImageParams(
                        2131231034,
                        2131231037,
                        0.39021F,
                        0.32472F)),
                new Country(26, R.string.Brunei, new ImageParams(
                        2131230912,
                        2131230916,
                        0.63271F,
                        0.21583F)),
                new Country(27, R.string.Bulgaria, new ImageParams(
                        2131230943,
                        2131230952,
                        0.53021F,
                        0.1925F)),
                new Country(28, R.string.Burkina, new ImageParams(
                        2131230835,
                        2131230841,
                        0.28104F,
                        0.58806F)),
                new Country(29, R.string.Burma, new ImageParams(
                        2131230912,
                        2131230917,
                        0.44354F,
                        0.29583F)),
                new Country(30, R.string.Burundi, new ImageParams(
                        2131230835,
                        2131230842,
                        0.60437F,
                        0.41472F)),
                new Country(31, R.string.Cambodia, new ImageParams(
                        2131230912,
                        2131230918,
                        0.53438F,
                        0.30139F)),
                new Country(32, R.string.Cameroon, new ImageParams(
                        2131230835,
                        2131230843,
                        0.41271F,
                        0.49139F)),
                new Country(33, R.string.Canada, new ImageParams(
                        2131231013,
                        2131231014,
                        0.41271F,
                        0.38472F)),
                new Country(34, R.string.Cape, new ImageParams(
                        2131230835,
                        2131230844,
                        0.083542F,
                        0.6425F)),
                new Country(35, R.string.Central, new ImageParams(
                        2131230835,
                        2131230845,
                        0.46771F,
                        0.49917F)),
                new Country(36, R.string.Chad, new ImageParams(
                        2131230835,
                        2131230846,
                        0.45854F,
                        0.56361F)),
                new Country(37, R.string.Chile, new ImageParams(
                        2131231034,
                        2131231038,
                        0.10771F,
                        0.019167F)),
                new Country(38, R.string.China, new ImageParams(
                        2131230912,
                        2131230919,
                        0.27687F,
                        0.39583F)),
                new Country(39, R.string.Colombia, new ImageParams(
                        2131231034,
                        2131231039,
                        0.32771F,
                        0.72694F)),
                new Country(40, R.string.Comoros, new ImageParams(
                        2131230835,
                        2131230847,
                        0.72937F,
                        0.30472F)),
                new Country(41, R.string.Congo, new ImageParams(
                        2131230835,
                        2131230848,
                        0.43688F,
                        0.40806F)),
                new Country(42, R.string.Costa, new ImageParams(
                        2131230890,
                        2131230895,
                        0.19354F,
                        0.039167F)),
                new Country(43, R.string.Croatia, new ImageParams(
                        2131230943,
                        2131230953,
                        0.40187F,
                        0.20917F)),
                new Country(44, R.string.Cuba, new ImageParams(
                        2131230890,
                        2131230896,
                        0.25521F,
                        0.58472F)),
                new Country(45, R.string.Cyprus, new ImageParams(
                        2131230943,
                        2131230954,
                        0.72354F,
                        0.069167F)),
                new Country(46, R.string.Czech, new ImageParams(
                        2131230943,
                        2131230955,
                        0.37938F,
                        0.36361F)),
                new Country(47, R.string.Democratic, new ImageParams(
                        2131230835,
                        2131230849,
                        0.44771F,
                        0.3025F)),
                new Country(48, R.string.Denmark, new ImageParams(
                        2131230943,
                        2131230956,
                        0.00020833F,
                        0.52139F)),
                new Country(49, R.string.Djibouti, new ImageParams(
                        2131230835,
                        2131230850,
                        0.71771F,
                        0.59806F)),
                new Country(50, R.string.Dominica, new ImageParams(
                        2131230890,
                        2131230897,
                        0.91687F,
                        0.40028F)),
                new Country(51, R.string.Dominican, new ImageParams(
                        2131230890,
                        2131230898,
                        0.62521F,
                        0.49806F)),
                new Country(52, R.string.EastTimor, new ImageParams(
                        2131230912,
                        2131230920,
                        0.72271F,
                        0.053611F)),
                new Country(53, R.string.Ecuador, new ImageParams(
                        2131231034,
                        2131231040,
                        0.19771F,
                        0.70361F)),
                new Country(54, R.string.Egypt, new ImageParams(
                        2131230835,
                        2131230851,
                        0.56437F,
                        0.74583F)),
                new Country(55, R.string.Emirates, new ImageParams(
                        2131230994,
                        2131230998,
                        0.71771F,
                        0.3425F)),
                new Country(56, R.string.Equatorial, new ImageParams(
                        2131230835,
                        2131230852,
                        0.41187F,
                        0.4825F)),
                new Country(57, R.string.Eritrea, new ImageParams(
                        2131230835,
                        2131230853,
                        0.67437F,
                        0.62472F)),
                new Country(58, R.string.Estonia, new ImageParams(
                        2131230943,
                        2131230957,
                        0.47604F,
                        0.62139F)),
                new Country(59, R.string.Ethiopia, new ImageParams(
                        2131230835,
                        2131230854,
                        0.64187F,
                        0.51361F)),
                new Country(60, R.string.Federated, new ImageParams(
                        2131231018,
                        2131231021,
                        0.24021F,
                        0.72583F)),
                new Country(61, R.string.Fiji, new ImageParams(
                        2131231018,
                        2131231022,
                        0.49771F,
                        0.40139F)),
                new Country(62, R.string.Finland, new ImageParams(
                        2131230943,
                        2131230958,
                        0.43104F,
                        0.6725F)),
                new Country(63, R.string.France, new ImageParams(
                        2131230943,
                        2131230959,
                        0.16021F,
                        0.17139F)),
                new Country(64, R.string.Gabon, new ImageParams(
                        2131230835,
                        2131230855,
                        0.41437F,
                        0.4225F)),
                new Country(65, R.string.Gambia, new ImageParams(
                        2131230835,
                        2131230856,
                        0.16771F,
                        0.6225F)),
                new Country(66, R.string.Georgia, new ImageParams(
                        2131230943,
                        2131230960,
                        0.77521F,
                        0.31028F)),
                new Country(67, R.string.Germany, new ImageParams(
                        2131230943,
                        2131230961,
                        0.30104F,
                        0.32694F)),
                new Country(68, R.string.Ghana, new ImageParams(
                        2131230835,
                        2131230857,
                        0.30188F,
                        0.53028F)),
                new Country(69, R.string.Greece, new ImageParams(
                        2131230943,
                        2131230962,
                        0.50271F,
                        0.031389F)),
                new Country(70, R.string.Grenada, new ImageParams(
                        2131230890,
                        2131230899,
                        0.90354F,
                        0.26583F)),
                new Country(71, R.string.Grenadines, new ImageParams(
                        2131230890,
                        2131230900,
                        0.91354F,
                        0.30806F)),
                new Country(72, R.string.Guatemala, new ImageParams(
                        2131230890,
                        2131230901,
                        0.047708F,
                        0.3525F)),
                new Country(73, R.string.Guinea, new ImageParams(
                        2131230835,
                        2131230858,
                        0.19187F,
                        0.56028F)),
                new Country(74, R.string.Guyana, new ImageParams(
                        2131231034,
                        2131231042,
                        0.51687F,
                        0.80583F)),
                new Country(75, R.string.Haiti, new ImageParams(
                        2131230890,
                        2131230902,
                        0.55437F,
                        0.51583F)),
                new Country(76, R.string.Honduras, new ImageParams(
                        2131230890,
                        2131230903,
                        0.12937F,
                        0.32361F)),
                new Country(77, R.string.Hungary, new ImageParams(
                        2131230943,
                        2131230963,
                        0.43604F,
                        0.29583F)),
                new Country(78, R.string.Iceland, new ImageParams(
                        2131230943,
                        2131230964,
                        0.071042F,
                        0.82028F)),
                new Country(79, R.string.India, new ImageParams(
                        2131230912,
                        2131230921,
                        0.22771F,
                        0.25806F)),
                new Country(80, R.string.Indonesia, new ImageParams(
                        2131230912,
                        2131230922,
                        0.47021F,
                        0.046944F)),
                new Country(81, R.string.Iran, new ImageParams(
                        2131230994,
                        2131231000,
                        0.56688F,
                        0.43694F)),
                new Country(82, R.string.Iraq, new ImageParams(
                        2131230994,
                        2131231001,
                        0.46854F,
                        0.52028F)),
                new Country(83, R.string.Ireland, new ImageParams(
                        2131230943,
                        2131230965,
                        0.10771F,
                        0.48028F)),
                new Country(84, R.string.Israel, new ImageParams(
                        2131230994,
                        2131231002,
                        0.38021F,
                        0.54472F)),
                new Country(85, R.string.Italy, new ImageParams(
                        2131230943,
                        2131230966,
                        0.30521F,
                        0.046944F)),
                new Country(86, R.string.Ivory, new ImageParams(
                        2131230835,
                        2131230859,
                        0.25188F,
                        0.52472F)),
                new Country(87, R.string.Jamaica, new ImageParams(
                        2131230890,
                        2131230904,
                        0.44354F,
                        0.50361F)),
                new Country(88, R.string.Japan, new ImageParams(
                        2131230912,
                        2131230923,
                        0.72604F,
                        0.47139F)),
                new Country(89, R.string.Jordan, new ImageParams(
                        2131230994,
                        2131231003,
                        0.39021F,
                        0.53361F)),
                new Country(90, R.string.Kazakhstan, new ImageParams(
                        2131230912,
                        2131230924,
                        0.034375F,
                        0.68806F)),
                new Country(91, R.string.Kenya, new ImageParams(
                        2131230835,
                        2131230860,
                        0.65104F,
                        0.4125F)),
                new Country(92, R.string.Kiribati, new ImageParams(
                        2131231018,
                        2131231023,
                        0.51771F,
                        0.35361F)),
                new Country(93, R.string.Kosovo, new ImageParams(
                        2131230943,
                        2131230967,
                        0.50021F,
                        0.19917F)),
                new Country(94, R.string.Kuwait, new ImageParams(
                        2131230994,
                        2131231004,
                        0.61354F,
                        0.50472F)),
                new Country(95, R.string.Kyrgyzstan, new ImageParams(
                        2131230912,
                        2131230925,
                        0.23771F,
                        0.66917F)),
                new Country(96, R.string.Laos, new ImageParams(
                        2131230912,
                        2131230926,
                        0.51438F,
                        0.34361F)),
                new Country(97, R.string.Latvia, new ImageParams(
                        2131230943,
                        2131230968,
                        0.47271F,
                        0.57139F)),
                new Country(98, R.string.Lebanon, new ImageParams(
                        2131230994,
                        2131231005,
                        0.40104F,
                        0.64806F)),
                new Country(99, R.string.Lesotho, new ImageParams(
                        2131230835,
                        2131230861,
                        0.58604F,
                        0.086944F)),
                new Country(100, R.string.Liberia, new ImageParams(
                        2131230835,
                        2131230862,
                        0.22521F,
                        0.52472F)),
                new Country(101, R.string.Libya, new ImageParams(
                        2131230835,
                        2131230863,
                        0.42021F,
                        0.71472F)),
                new Country(102, R.string.Liechtenstein, new ImageParams(
                        2131230943,
                        2131230969,
                        0.33021F,
                        0.30139F)),
                new Country(103, R.string.Lithuania, new ImageParams(
                        2131230943,
                        2131230970,
                        0.47437F,
                        0.52139F)),
                new Country(104, R.string.Lucia, new ImageParams(
                        2131230890,
                        2131230905,
                        0.92604F,
                        0.34028F)),
                new Country(105, R.string.Luxembourg, new ImageParams(
                        2131230943,
                        2131230971,
                        0.28604F,
                        0.3725F)),
                new Country(106, R.string.Macedonia, new ImageParams(
                        2131230943,
                        2131230972,
                        0.50938F,
                        0.17361F)),
                new Country(107, R.string.Madagascar, new ImageParams(
                        2131230835,
                        2131230864,
                        0.73854F,
                        0.15139F)),
                new Country(108, R.string.Malawi, new ImageParams(
                        2131230835,
                        2131230865,
                        0.63854F,
                        0.25583F)),
                new Country(109, R.string.Malaysia, new ImageParams(
                        2131230912,
                        2131230927,
                        0.51021F,
                        0.18694F)),
                new Country(110, R.string.Maldives, new ImageParams(
                        2131230912,
                        2131230928,
                        0.26271F,
                        0.16028F)),
                new Country(111, R.string.Mali, new ImageParams(
                        2131230835,
                        2131230866,
                        0.21771F,
                        0.59694F)),
                new Country(112, R.string.Malta, new ImageParams(
                        2131230943,
                        2131230973,
                        0.41021F,
                        0.0036111F)),
                new Country(113, R.string.Marshall, new ImageParams(
                        2131231018,
                        2131231024,
                        0.50104F,
                        0.71139F)),
                new Country(114, R.string.Mauritania, new ImageParams(
                        2131230835,
                        2131230867,
                        0.17271F,
                        0.65472F)),
                new Country(115, R.string.Mauritius, new ImageParams(
                        2131230835,
                        2131230868,
                        0.85854F,
                        0.19806F)),
                new Country(116, R.string.Mexico, new ImageParams(
                        2131231013,
                        2131231016,
                        0.43938F,
                        0.051389F)),
                new Country(117, R.string.Moldova, new ImageParams(
                        2131230943,
                        2131230974,
                        0.57021F,
                        0.32139F)),
                new Country(118, R.string.Monaco, new ImageParams(
                        2131230943,
                        2131230975,
                        0.29854F,
                        0.2125F)),
                new Country(119, R.string.Mongolia, new ImageParams(
                        2131230912,
                        2131230929,
                        0.40354F,
                        0.7025F)),
                new Country(120, R.string.Montenegro, new ImageParams(
                        2131230943,
                        2131230976,
                        0.47604F,
                        0.19694F)),
                new Country(121, R.string.Morocco, new ImageParams(
                        2131230835,
                        2131230869,
                        0.17354F,
                        0.73694F)),
                new Country(122, R.string.Mozambique, new ImageParams(
                        2131230835,
                        2131230870,
                        0.61604F,
                        0.13472F)),
                new Country(123, R.string.Namibia, new ImageParams(
                        2131230835,
                        2131230871,
                        0.44271F,
                        0.10917F)),
                new Country(124, R.string.Nauru, new ImageParams(
                        2131231018,
                        2131231025,
                        0.48938F,
                        0.66361F)),
                new Country(125, R.string.Nepal, new ImageParams(
                        2131230912,
                        2131230930,
                        0.33437F,
                        0.49806F)),
                new Country(126, R.string.Netherlands, new ImageParams(
                        2131230943,
                        2131230977,
                        0.27104F,
                        0.42028F)),
                new Country(127, R.string.Nevis, new ImageParams(
                        2131230890,
                        2131230906,
                        0.88021F,
                        0.46806F)),
                new Country(128, R.string.New, new ImageParams(
                        2131231018,
                        2131231026,
                        0.38188F,
                        0.12028F)),
                new Country(129, R.string.Nicaragua, new ImageParams(
                        2131230890,
                        2131230907,
                        0.17688F,
                        0.23694F)),
                new Country(130, R.string.Niger, new ImageParams(
                        2131230835,
                        2131230872,
                        0.33437F,
                        0.61694F)),
                new Country(131, R.string.Nigeria, new ImageParams(
                        2131230835,
                        2131230873,
                        0.35771F,
                        0.52472F)),
                new Country(132, R.string.NorthKorea, new ImageParams(
                        2131230912,
                        2131230931,
                        0.73188F,
                        0.64806F)),
                new Country(133, R.string.Norway, new ImageParams(
                        2131230943,
                        2131230978,
                        0.22271F,
                        0.61028F)),
                new Country(134, R.string.Oman, new ImageParams(
                        2131230994,
                        2131231006,
                        0.73438F,
                        0.15806F)),
                new Country(135, R.string.Pakistan, new ImageParams(
                        2131230912,
                        2131230932,
                        0.16271F,
                        0.46583F)),
                new Country(136, R.string.Palau, new ImageParams(
                        2131231018,
                        2131231027,
                        0.16771F,
                        0.76028F)),
                new Country(137, R.string.Palestine, new ImageParams(
                        2131230994,
                        2131231007,
                        0.38021F,
                        0.59694F)),
                new Country(138, R.string.Panama, new ImageParams(
                        2131230890,
                        2131230908,
                        0.30938F,
                        0.10361F)),
                new Country(139, R.string.Papua, new ImageParams(
                        2131231018,
                        2131231028,
                        0.26771F,
                        0.59028F)),
                new Country(140, R.string.Paraguay, new ImageParams(
                        2131231034,
                        2131231043,
                        0.50771F,
                        0.41028F)),
                new Country(141, R.string.Peru, new ImageParams(
                        2131231034,
                        2131231044,
                        0.31271F,
                        0.53361F)),
                new Country(142, R.string.Philippines, new ImageParams(
                        2131230912,
                        2131230933,
                        0.66604F,
                        0.23806F)),
                new Country(143, R.string.Poland, new ImageParams(
                        2131230943,
                        2131230979,
                        0.40187F,
                        0.38917F)),
                new Country(144, R.string.Portugal, new ImageParams(
                        2131230943,
                        2131230980,
                        0.046875F,
                        0.10139F)),
                new Country(145, R.string.Qatar, new ImageParams(
                        2131230994,
                        2131231008,
                        0.70021F,
                        0.39139F)),
                new Country(146, R.string.Romania, new ImageParams(
                        2131230943,
                        2131230981,
                        0.49354F,
                        0.25806F)),
                new Country(147, R.string.Russia, new ImageParams(
                        0,
                        2131231048,
                        0.0F, 0.0F)),
                new Country(148, R.string.Rwanda, new ImageParams(
                        2131230835,
                        2131230874,
                        0.60354F,
                        0.43583F)),
                new Country(149, R.string.Salvador, new ImageParams(
                        2131230890,
                        2131230910,
                        0.10771F,
                        0.33028F)),
                new Country(150, R.string.Samoa, new ImageParams(
                        2131231018,
                        2131231029,
                        0.61354F,
                        0.44139F)),
                new Country(151, R.string.SanMarino, new ImageParams(
                        2131230943,
                        2131230983,
                        0.37188F,
                        0.21806F)),
                new Country(152, R.string.Sao, new ImageParams(
                        2131230835,
                        2131230875,
                        0.38188F,
                        0.46028F)),
                new Country(153, R.string.SaudiArabia, new ImageParams(
                        2131230994,
                        2131231009,
                        0.38104F,
                        0.1425F)),
                new Country(154, R.string.Senegal, new ImageParams(
                        2131230835,
                        2131230876,
                        0.16854F,
                        0.62472F)),
                new Country(155, R.string.Serbia, new ImageParams(
                        2131230943,
                        2131230984,
                        0.47521F,
                        0.19917F)),
                new Country(156, R.string.Seychelles, new ImageParams(
                        2131230835,
                        2131230877,
                        0.81104F,
                        0.31806F)),
                new Country(157, R.string.Sierra, new ImageParams(
                        2131230835,
                        2131230878,
                        0.20854F,
                        0.55694F)),
                new Country(158, R.string.Singapore, new ImageParams(
                        2131230912,
                        2131230934,
                        0.53771F,
                        0.18361F)),
                new Country(159, R.string.Slovakia, new ImageParams(
                        2131230943,
                        2131230985,
                        0.44271F,
                        0.34694F)),
                new Country(160, R.string.Slovenia, new ImageParams(
                        2131230943,
                        2131230986,
                        0.39937F,
                        0.28028F)),
                new Country(161, R.string.Solomon, new ImageParams(
                        2131231018,
                        2131231030,
                        0.37604F,
                        0.53472F)),
                new Country(162, R.string.Somalia, new ImageParams(
                        2131230835,
                        2131230879,
                        0.71688F,
                        0.45028F)),
                new Country(163, R.string.South, new ImageParams(
                        2131230835,
                        2131230880,
                        0.48688F,
                        0.035833F)),
                new Country(164, R.string.SouthKorea, new ImageParams(
                        2131230912,
                        2131230935,
                        0.74687F,
                        0.58694F)),
                new Country(165, R.string.SouthSudan, new ImageParams(
                        2131230835,
                        2131230881,
                        0.55937F,
                        0.51472F)),
                new Country(166, R.string.Spain, new ImageParams(
                        2131230943,
                        2131230987,
                        0.072708F,
                        0.063611F)),
                new Country(167, R.string.SriLanka, new ImageParams(
                        2131230912,
                        2131230936,
                        0.33187F,
                        0.24806F)),
                new Country(168, R.string.Sudan, new ImageParams(
                        2131230835,
                        2131230882,
                        0.53687F,
                        0.57917F)),
                new Country(169, R.string.Suriname, new ImageParams(
                        2131231034,
                        2131231045,
                        0.55354F,
                        0.81361F)),
                new Country(170, R.string.Swaziland, new ImageParams(
                        2131230835,
                        2131230883,
                        0.62104F,
                        0.12917F)),
                new Country(171, R.string.Sweden, new ImageParams(
                        2131230943,
                        2131230988,
                        0.36438F,
                        0.54028F)),
                new Country(172, R.string.Switzerland, new ImageParams(
                        2131230943,
                        2131230989,
                        0.29771F,
                        0.28917F)),
                new Country(173, R.string.Syria, new ImageParams(
                        2131230994,
                        2131231010,
                        0.41271F,
                        0.62361F)),
                new Country(174, R.string.Taiwan, new ImageParams(
                        2131230912,
                        2131230937,
                        0.67771F,
                        0.4425F)),
                new Country(175, R.string.Tajikistan, new ImageParams(
                        2131230912,
                        2131230938,
                        0.22021F,
                        0.63361F)),
                new Country(176, R.string.Tanzania, new ImageParams(
                        2131230835,
                        2131230884,
                        0.61104F,
                        0.32361F)),
                new Country(177, R.string.Thailand, new ImageParams(
                        2131230912,
                        2131230939,
                        0.49021F,
                        0.24361F)),
                new Country(178, R.string.Togo, new ImageParams(
                        2131230835,
                        2131230885,
                        0.33187F,
                        0.54694F)),
                new Country(179, R.string.Tonga, new ImageParams(
                        2131231018,
                        2131231031,
                        0.57188F,
                        0.38361F)),
                new Country(180, R.string.Trinidad, new ImageParams(
                        2131230890,
                        2131230911,
                        0.91354F,
                        0.21139F)),
                new Country(181, R.string.Tunisia, new ImageParams(
                        2131230835,
                        2131230886,
                        0.40271F,
                        0.84806F)),
                new Country(182, R.string.Turkey, new ImageParams(
                        2131230943,
                        2131230990,
                        0.59271F,
                        0.089167F)),
                new Country(183, R.string.Turkmenistan, new ImageParams(
                        2131230912,
                        2131230940,
                        0.087708F,
                        0.61361F)),
                new Country(184, R.string.Tuvalu, new ImageParams(
                        2131231018,
                        2131231032,
                        0.54854F,
                        0.51472F)),
                new Country(185, R.string.Uganda, new ImageParams(
                        2131230835,
                        2131230887,
                        0.60938F,
                        0.4525F)),
                new Country(186, R.string.UK, new ImageParams(
                        2131230943,
                        2131230991,
                        0.14688F,
                        0.39472F)),
                new Country(187, R.string.Ukraine, new ImageParams(
                        2131230943,
                        2131230992,
                        0.51104F,
                        0.31806F)),
                new Country(188, R.string.United, new ImageParams(
                        2131231013,
                        2131231017,
                        0.11438F,
                        0.14694F)),
                new Country(189, R.string.Uruguay, new ImageParams(
                        2131231034,
                        2131231046,
                        0.54521F,
                        0.30917F)),
                new Country(190, R.string.Uzbekistan, new ImageParams(
                        2131230912,
                        2131230941,
                        0.11854F,
                        0.64028F)),
                new Country(191, R.string.Vanuatu, new ImageParams(
                        2131231018,
                        2131231033,
                        0.45271F,
                        0.45583F)),
                new Country(192, R.string.Vatican, new ImageParams(
                        2131230943,
                        2131230993,
                        0.37271F,
                        0.16361F)),
                new Country(193, R.string.Venezuela, new ImageParams(
                        2131231034,
                        2131231047,
                        0.38104F,
                        0.79694F)),
                new Country(194, R.string.Vietnam, new ImageParams(
                        2131230912,
                        2131230942,
                        0.53271F,
                        0.27917F)),
                new Country(195, R.string.Yemen, new ImageParams(
                        2131230994,
                        2131231012,
                        0.52938F,
                        0.024722F)),
                new Country(196, R.string.Zambia, new ImageParams(
                        2131230835,
                        2131230888,
                        0.53854F,
                        0.24472F)),
                new Country(197, R.string.Zimbabwe, new ImageParams(
                        2131230835,
                        2131230889,
                        0.56937F,
                        0.19028F)),
                new Country(198, R.string.Greenland, new ImageParams(
                        2131231013,
                        2131231015,
                        0.66604F,
                        0.67472F)),
                new Country(199, R.string.Puerto, new ImageParams(
                        2131230890,
                        2131230909,
                        0.74187F,
                        0.5125F)),
                new Country(200, R.string.Caledonia, new ImageParams(
                        2131231018,
                        2131231020,
                        0.40604F,
                        0.42028F)),
                new Country(201, R.string.Guiana, new ImageParams(
                        2131231034,
                        2131231041,
                        0.59104F,
                        0.81694F)));
    }

}
