package com.dorlador.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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

/**
 * The offline-draft DAOs no screen calls yet, on the real SfaDatabaseHelper: a second save under the same key
 * replaces the first, reads are by account, delete removes the key, clear empties the table.
 */
@RunWith(RobolectricTestRunner.class)
public class DraftDaoTest {

    @Test
    public void draftsAreKeptPerKeyReadByAccountDeletedAndCleared() {
        Context c = RuntimeEnvironment.getApplication();

        CheckreportDao check = new CheckreportDao(c);
        check.add("u1", "S1", "T1", "[old]");
        check.add("u1", "S1", "T1", "[new]");
        assertEquals("[new]", check.getInfo("u1").getFeedBackDetailString());
        check.deleteItem("u1", "S1", "T1");
        assertNull(check.getInfo("u1"));
        check.add("u2", "S1", "T1", "[x]");
        check.clearcheckreport();
        assertNull(check.getInfo("u2"));

        CityDao city = new CityDao(c);
        city.addCity("C1", "上海", "P1");
        city.addCity("C2", "杭州", "P2");
        assertEquals("杭州", city.getCities().get(1).getCityName());
        city.clearCityTable();
        assertTrue(city.getCities().isEmpty());

        FeedbackUpdateDao feedback = new FeedbackUpdateDao(c);
        feedback.add("u1", "门头破损", "V1", "a.jpg", "", "t1");
        feedback.add("u1", "门头已修", "V1", "b.jpg", "", "t2");
        feedback.add("u2", "其他", "V1", "", "", "t3");
        assertEquals(1, feedback.getInfo("u1").size());
        assertEquals("b.jpg", feedback.getInfo("u1").get(0).getPhotoPaths());
        feedback.deleteItem("u1", "V1");
        assertFalse(feedback.isExistedThisItem("u1", "V1"));
        feedback.clearFeedbackTable();
        assertTrue(feedback.getInfo("u2").isEmpty());

        InfoCollectionUpdateDao info = new InfoCollectionUpdateDao(c);
        info.add("u1", "T1", "S1", "B1", "A1", "", "", "", "", "", "", "", "t1");
        info.add("u1", "T2", "S1", "B1", "A2", "", "", "", "", "", "", "", "t2");
        assertEquals("A2", info.getInfo("u1").get(0).getPromotionalActivityId());
        assertEquals(1, info.getInfo("u1").size());
        info.deleteItem("u1", "S1", "B1");
        assertTrue(info.getInfo("u1").isEmpty());

        PlanActivityDetailUpateDao plan = new PlanActivityDetailUpateDao(c);
        plan.add("u1", "P1", "[1]", "tg.jpg", "", "gift.jpg", "", "cargo.jpg", "", "pop.jpg", "", "t1");
        plan.add("u1", "P1", "[2]", "tg.jpg", "", "gift.jpg", "", "cargo.jpg", "", "pop2.jpg", "", "t2");
        assertEquals(1, plan.getData("u1").size());
        assertEquals("pop2.jpg", plan.getData("u1").get(0).getPOPPhotos());
        plan.clearPlanActivityDetailTable();
        assertTrue(plan.getData("u1").isEmpty());

        PriceDao price = new PriceDao(c);
        price.add("u1", "T1", "S1", "B1", "否", "", "", "", "", "", "", "", "", "t1", "9.90");
        price.add("u1", "T1", "S1", "B1", "是", "偏高", "", "", "", "", "", "", "", "t2", "12.50");
        assertEquals("12.50", price.getInfo("u1").get(0).getPrice());
        assertEquals("偏高", price.getInfo("u1").get(0).getRemark());
        price.deleteItem("u1", "S1", "B1");
        assertFalse(price.isExistedThisItem("u1", "S1", "B1"));

        SecondaryDisplayUpdateDao display = new SecondaryDisplayUpdateDao(c);
        display.add("u1", "T1", "S1", "K1", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12",
                "i1", "i2", "i3", "i4", "i5", "i6", "p1.jpg", "p2.jpg", "p3.jpg", "p4.jpg", "p5.jpg", "p6.jpg", "t1");
        SecondaryDisplayUpdateModel d = display.getSecondaryDisplayData("u1").get(0);
        assertEquals(6f, d.getStoreEndShelf(), 0);
        assertEquals(12f, d.getMyStoreEndShelf(), 0);
        assertEquals("i3", d.getEndShelfPhotosId());
        assertEquals("p3.jpg", d.getEndShelfPhotos());
        display.deleteItem("u1", "S1", "K1");
        assertFalse(display.isExistedThisItem("u1", "S1", "K1"));

        StorePromoterUpdateDao promoter = new StorePromoterUpdateDao(c);
        promoter.add("u1", "T1", "S1", "K1", "[a]", "", "", "", "", "", "", "", "t1");
        promoter.add("u1", "T1", "S1", "K1", "[b]", "", "", "", "", "", "", "", "t2");
        assertEquals("[b]", promoter.getInfo("u1").get(0).getStorePromotersString());
        promoter.clearPromoterTable();
        assertTrue(promoter.getInfo("u1").isEmpty());

        StoreRackUpdateDao rack = new StoreRackUpdateDao(c);
        rack.add("u1", "T1", "S1", "K1", "[a]", "", "", "", "", "", "", "", "t1");
        rack.add("u1", "T1", "S1", "K2", "[b]", "", "", "", "", "", "", "", "t2");
        assertEquals(2, rack.getStoreRackUpdateInfo("u1").size());
        rack.deleteItem("u1", "S1", "K1");
        assertEquals("[b]", rack.getStoreRackUpdateInfo("u1").get(0).getStoreRacksString());
    }
}
