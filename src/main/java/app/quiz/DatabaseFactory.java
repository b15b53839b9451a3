/*
 * Returns one QuizDatabase per name. On the first request for a name it builds a CountryList with
 * constructor arguments chosen by that name, then caches it in the static map, so later calls
 * return the same instance. An unknown name throws IllegalArgumentException and nothing is cached
 * for it.
 */
package app.quiz;

import java.util.HashMap;

import app.countries.CountryList;

public abstract class DatabaseFactory {
   /**
    * Raw map from database name to QuizDatabase, filled only by getDatabase.
    */
   public static final HashMap databases = new HashMap();

   public static QuizDatabase getDatabase(String name) {
      QuizDatabase cached = (QuizDatabase) databases.get(name);
      if (cached != null) {
         return cached;
      }

      QuizDatabase database = null;
      // A null name passes the cache lookup but makes this string switch throw
      // NullPointerException.
      switch (name) {
         case "MapsAll_Data":
            database = new CountryList((Object) null);
            break;
         case "Asia_Data":
            database = new CountryList(2);
            break;
         case "Europe_Data":
            database = new CountryList(4);
            break;
         case "SouthAmerica_Data":
            database = new CountryList(8, 0);
            break;
         case "Africa_Data":
            database = new CountryList();
            break;
         case "NorthAmerica_Data":
            database = new CountryList(7, 0);
            break;
         case "Maps1_Data":
            database = new CountryList(null);
            break;
         case "Maps2_Data":
            database = new CountryList(6, 0);
            break;
         case "Australia_Data":
            database = new CountryList(3);
            break;
         default:
            break;
      }
      if(database == null) {
         throw new IllegalArgumentException("BaseDatabaseFactory.getDatabase(): unknown name: " + name);
      }

      // Only successfully built databases reach the cache.
      databases.put(name, database);
      return database;
   }
}
