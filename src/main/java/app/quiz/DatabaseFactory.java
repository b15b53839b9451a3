package app.quiz;

import java.util.HashMap;

import app.countries.RegionDatabase;
import config.AppConfig;
import billing.PurchaseUpdateHandler;
import menu.MenuState;

/**
 * Builds each quiz database once per name and caches it in the static map, so later calls return
 * the same instance.
 */
public abstract class DatabaseFactory {
   public static final HashMap databases = new HashMap();
   public static MenuState sharedDatabase;
   public static final HashMap dataNames = new HashMap();

   public static QuizDatabase getDatabase(String name) {
      QuizDatabase db1 = (QuizDatabase) databases.get(name);
      if (db1 != null) {
         return db1;
      }

      // Shared state and config are set up only on the first database creation, before any
      // database is built.
      if(sharedDatabase == null) {
         sharedDatabase = new MenuState(8, 0);
         AppConfig.load();
      }

      // Runs before the switch, so it also runs for names that then turn out unknown.
      PurchaseUpdateHandler.verify(dataNames.get(name));
      QuizDatabase newDB = null;
      switch (name) {
         case "MapsAll_Data":
            newDB = new RegionDatabase((Object) null);
            break;
         case "Asia_Data":
            newDB = new RegionDatabase(2);
            break;
         case "Europe_Data":
            newDB = new RegionDatabase(4);
            break;
         case "SouthAmerica_Data":
            newDB = new RegionDatabase(8, 0);
            break;
         case "Africa_Data":
            newDB = new RegionDatabase();
            break;
         case "NorthAmerica_Data":
            newDB = new RegionDatabase(7, 0);
            break;
         case "Maps1_Data":
            newDB = new RegionDatabase(null);
            break;
         case "Maps2_Data":
            newDB = new RegionDatabase(6, 0);
            break;
         case "Australia_Data":
            newDB = new RegionDatabase(3);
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
