/*
 * Checks that the favourite-place DAO keeps one row per id, holding the values of the last insert.
 * The database, DAO and executors come from the generated ApplicationModule factories, the same
 * providers the app's dependency graph uses, without building the whole component. Inserting the
 * same place twice with a changed title must leave a single row with the new title.
 */
package com.calrevik.data;

import static org.junit.Assert.assertEquals;

import com.calrevik.data.db.OwayPassengerDatabase;
import com.calrevik.data.db.dao.FavouriteDao;
import com.calrevik.data.db.model.FavouritePlace;
import com.calrevik.di.module.ApplicationModule;
import com.calrevik.di.module.ApplicationModule_ProvideAppExecutorsFactory;
import com.calrevik.di.module.ApplicationModule_ProvideApplicationFactory;
import com.calrevik.di.module.ApplicationModule_ProvideFavoriteDaoFactory;
import com.calrevik.di.module.ApplicationModule_ProvideOwayPassengerDatabaseFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FavouriteDaoTest {

    @Test
    public void favouritePlaceIsStoredAndReadBack() throws Exception {
        ApplicationModule module = new ApplicationModule(RuntimeEnvironment.getApplication());
        // The database factory takes a provider of the application, so the module's application
        // provider is passed in; get() builds the database.
        OwayPassengerDatabase database = ApplicationModule_ProvideOwayPassengerDatabaseFactory
                .create(ApplicationModule_ProvideApplicationFactory.create(module)).get();
        FavouriteDao dao = ApplicationModule_ProvideFavoriteDaoFactory.provideFavoriteDao(database);
        FavouritePlace place = new FavouritePlace();
        place.setId("home");
        place.setTitle("Home");
        place.setAddress("Sule Pagoda Road");
        place.setLatitude(16.7746);
        place.setLongitude(96.1589);
        // Room refuses the main thread: the work runs on the app's disk executor.
        CompletableFuture<List<FavouritePlace>> stored = new CompletableFuture<>();
        ApplicationModule_ProvideAppExecutorsFactory.provideAppExecutors().diskIO().execute(() -> {
            dao.insertFavoritePlace(place);
            // Same id, new title: a single row afterwards shows the second insert replaced the
            // first instead of adding to it.
            place.setTitle("Home (new)");
            dao.insertFavoritePlace(place);
            stored.complete(dao.getFavoritePlaces());
        });
        // Waits at most ten seconds for the disk task; an exception inside it leaves the future
        // incomplete, and this then times out.
        List<FavouritePlace> places = stored.get(10, TimeUnit.SECONDS);
        assertEquals(1, places.size());
        assertEquals("Home (new)", places.get(0).getTitle());
        assertEquals(96.1589, places.get(0).getLongitude(), 1e-9);
    }
}
