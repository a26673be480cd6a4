/*
 * Opening the hub for an account with several Colgate stores saves the brand code and the brand's
 * API address in shared preferences. The hub's menu then opens today's attendance.
 */
package com.dorlador.app;

import static org.junit.Assert.assertEquals;

import com.dorlador.app.module.sales.AttendanceNewActivity;
import com.dorlador.app.module.workbench.WorkBenchBrandDetailsActivity;

import org.junit.Test;

import zilla.libcore.file.SharedPreferenceService;

/** Choose a brand, pick the working store, and open a module from the brand hub. */
public class BrandHubTest extends ServerTestBase {

    @Test
    public void brandWithSeveralStoresAsksForTheStoreThenOpensTheHub() {
        WorkBenchBrandDetailsActivity hub = openHub("13800000001", "Colgate");
        assertEquals("Colgate", SharedPreferenceService.getInstance().get("brandCode", ""));
        // The stored brand address is the mock server's brand URL with "/api" appended.
        assertEquals(server.apiUrl("Colgate") + "/api", SharedPreferenceService.getInstance().get("brandUrl", ""));
        openMenu(hub, 1);
        next(AttendanceNewActivity.class);
    }
}
