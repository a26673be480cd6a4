/*
 * One test calls each DAO in turn on the application Context. Every DAO first stores rows, then is
 * checked through its read, delete or clear methods. Saving a second row under a key that is
 * already stored must leave exactly one row, and writes under other keys or accounts must stay
 * separate.
 */
package com.dorlador.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dorlador.app.cachedatabase.dao.CheckreportDao;
import com.dorlador.app.cachedatabase.dao.CityDao;
import com.dorlador.app.cachedatabase.dao.FeedbackUpdateDao;
import com.dorlador.app.cachedatabase.dao.InfoCollectionUpdateDao;
import com.dorlador.app.cachedatabase.dao.PlanActivityDetailUpateDao;
import com.dorlador.app.cachedatabase.dao.PriceDao;
import com.dorlador.app.cachedatabase.dao.SecondaryDisplayUpdateDao;
import com.dorlador.app.cachedatabase.dao.StorePromoterUpdateDao;
import com.dorlador.app.cachedatabase.dao.StoreRackUpdateDao;
import com.dorlador.app.cachedatabase.model.SecondaryDisplayUpdateModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The offline-draft DAOs no screen calls yet, on the real SfaDatabaseHelper: a second save under the same key
 * replaces the first, reads are by account, delete removes the key, clear empties the table.
 */
@RunWith(RobolectricTestRunner.class)
public class DraftDaoTest {

    /**
     * Requires exactly one row, so a second save that added a row instead of replacing one fails
     * here.
     */
    private static <T> T only(List<T> rows) {
        assertEquals(1, rows.size());
        return rows.get(0);
    }

    @Test
    public void draftsAreKeptPerKeyReadByAccountDeletedAndCleared() {
        Context c = RuntimeEnvironment.getApplication();

        CheckreportDao check = new CheckreportDao(c);
        check.add("u1", "S1", "T1", "[old]");
        check.add("u1", "S1", "T1", "[new]");
        check.add("u1", "S2", "T2", "[s2]");
        // Two keys are stored now. The S1/T1 row reads first and holds the later value.
        assertEquals("[new]", check.getInfo("u1").get(0).getFeedBackDetailString());
        // Deletes by account, store and the third argument. Only the S2 row is left.
        check.deleteItem("u1", "S1", "T1");
        assertEquals("[s2]", only(check.getInfo("u1")).getFeedBackDetailString());

        CityDao city = new CityDao(c);
        city.addCity("C1", "上海", "P1");
        city.addCity("C2", "杭州", "P2");
        // Cities read back in the order they were added.
        assertEquals("杭州", city.getCities().get(1).getCityName());
        city.clearCityTable();
        assertTrue(city.getCities().isEmpty());

        FeedbackUpdateDao feedback = new FeedbackUpdateDao(c);
        feedback.add("u1", "破损", "V1", "a.jpg", "", "t1");
        feedback.add("u1", "已修", "V1", "b.jpg", "", "t2");
        feedback.add("u2", "其他", "V1", "", "", "t3");
        // Both u1 saves share the key V1, so the later photo path replaces the earlier one. The u2
        // row is kept apart by its account.
        assertEquals("b.jpg", only(feedback.getInfo("u1")).getPhotoPaths());
        feedback.clearFeedbackTable();
        // Clearing empties the table for every account, including u2.
        assertFalse(feedback.isExistedThisItem("u2", "V1"));

        InfoCollectionUpdateDao info = new InfoCollectionUpdateDao(c);
        info.add("u1", "T1", "S1", "B1", "A1", "", "", "", "", "", "", "", "t1");
        // The second arguments differ (T1 and T2), yet this save replaces the first row. So the
        // key is the account, store and B value, and deleting by that triple empties it.
        info.add("u1", "T2", "S1", "B1", "A2", "", "", "", "", "", "", "", "t2");
        assertEquals("A2", only(info.getInfo("u1")).getPromotionalActivityId());
        info.deleteItem("u1", "S1", "B1");
        assertTrue(info.getInfo("u1").isEmpty());

        PlanActivityDetailUpateDao plan = new PlanActivityDetailUpateDao(c);
        plan.add("u1", "P1", "[1]", "", "", "", "", "", "", "pop.jpg", "", "t1");
        plan.add("u1", "P1", "[2]", "", "", "", "", "", "", "pop2.jpg", "", "t2");
        // Same plan id P1, so the second save's photo replaces the first.
        assertEquals("pop2.jpg", only(plan.getData("u1")).getPOPPhotos());

        PriceDao price = new PriceDao(c);
        price.add("u1", "T1", "S1", "B1", "否", "", "", "", "", "", "", "", "", "t1", "9.90");
        price.add("u1", "T1", "S1", "B1", "是", "偏高", "", "", "", "", "", "", "", "t2", "12.50");
        // The last argument is the price. The second save under the same T1/S1/B1 replaces 9.90
        // with 12.50.
        assertEquals("12.50", only(price.getInfo("u1")).getPrice());

        SecondaryDisplayUpdateDao display = new SecondaryDisplayUpdateDao(c);
        // After the account, T, S and K values come twelve numeric strings, then six photo ids and
        // six photo paths. The twelfth number reads back as the end-shelf count, 12.0, and the
        // third id and path as the end-shelf photo fields.
        display.add("u1", "T1", "S1", "K1", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12",
                "i1", "i2", "i3", "i4", "i5", "i6", "p1", "p2", "p3", "p4", "p5", "p6", "t1");
        SecondaryDisplayUpdateModel d = only(display.getSecondaryDisplayData("u1"));
        assertEquals(12f, d.getMyStoreEndShelf(), 0);
        assertEquals("i3", d.getEndShelfPhotosId());
        assertEquals("p3", d.getEndShelfPhotos());

        StorePromoterUpdateDao promoter = new StorePromoterUpdateDao(c);
        promoter.add("u1", "T1", "S1", "K1", "[a]", "", "", "", "", "", "", "", "t1");
        promoter.add("u1", "T1", "S1", "K1", "[b]", "", "", "", "", "", "", "", "t2");
        // Same T1/S1/K1 key, so "[b]" replaces "[a]".
        assertEquals("[b]", only(promoter.getInfo("u1")).getStorePromotersString());

        StoreRackUpdateDao rack = new StoreRackUpdateDao(c);
        rack.add("u1", "T1", "S1", "K1", "[a]", "", "", "", "", "", "", "", "t1");
        rack.add("u1", "T1", "S1", "K2", "[b]", "", "", "", "", "", "", "", "t2");
        // K1 and K2 are separate keys, so deleting K1 leaves only the K2 row.
        rack.deleteItem("u1", "S1", "K1");
        assertEquals("[b]", only(rack.getStoreRackUpdateInfo("u1")).getStoreRacksString());
    }
}
