package app.quiz;

import java.util.HashMap;

import app.countries.CountryList;

/**
 * Builds each quiz database once per name and caches it in the static map, so later calls return
 * the same instance.
 */
public abstract class DatabaseFactory {
   public static final HashMap databases = new HashMap();

   public static QuizDatabase getDatabase(String name) {
      QuizDatabase db1 = (QuizDatabase) databases.get(name);
      if (db1 != null) {
         return db1;
      }

      QuizDatabase newDB = null;
      switch (name) {
         case "MapsAll_Data":
            newDB = new CountryList((Object) null);
            break;
         case "Asia_Data":
            newDB = new CountryList(2);
            break;
         case "Europe_Data":
            newDB = new CountryList(4);
            break;
         case "SouthAmerica_Data":
            newDB = new CountryList(8, 0);
            break;
         case "Africa_Data":
            newDB = new CountryList();
            break;
         case "NorthAmerica_Data":
            newDB = new CountryList(7, 0);
            break;
         case "Maps1_Data":
            newDB = new CountryList(null);
            break;
         case "Maps2_Data":
            newDB = new CountryList(6, 0);
            break;
         case "Australia_Data":
            newDB = new CountryList(3);
            break;
         default:
            break;
      }
      // Unknown names throw and are never cached, so a retry with the same name throws again.
      if(newDB == null) {
         throw new IllegalArgumentException("BaseDatabaseFactory.getDatabase(): unknown name: " + name);
      }

      databases.put(name, newDB);
      return newDB;
   }
}
