/*
 * Checks the JSON that ClickReport writes, using one shared builder and point set so that each
 * test varies only the label, flag, extras or array passed. Each expected string holds a single
 * entry, so it shows which value the report writes last.
 */
package com.bytedance.sdk.openadsdk.core.metrics;

import static org.junit.Assert.assertEquals;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.core.event.AdEvent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * With the decoder stand-ins every key is "", so the last value put stands.
 */
@RunWith(RobolectricTestRunner.class)
public class ClickReportTest {

    /**
     * Slot 1 is null, and the ids 7 and 2 differ from their slot keys, so the expected ids 2 and 7
     * show that null slots are skipped.
     */
    private static SparseArray<AdEvent.Point> points() {
        SparseArray<AdEvent.Point> points = new SparseArray<>();
        points.put(0, new AdEvent.Point(1f, 2f, 10L, 2));
        points.put(1, null);
        points.put(2, new AdEvent.Point(3f, 4f, 20L, 7));
        return points;
    }

    private static ClickReport.Builder report() {
        return new ClickReport.Builder()
                .setUpLocation(new int[]{1, 2}).setMidLocation(new int[]{3, 4})
                .setDownLocation(new int[]{5, 6}).setEndLocation(new int[]{7})
                .setDownX(1.5f).setDownY(2.5f).setUpX(3.5f).setUpY(4.5f)
                .setDownTime(100L).setUpTime(200L).setSequence(1).setDuration(100).setClicks(2)
                .setChildren(points()).setLevel(1);
    }

    @Test
    public void reportsClickAsJson() {
        assertEquals("{\"\":\"tap\"}", report().setLabel("tap").setFlag(0).build().toJson().toString());
    }

    @Test
    public void writesPointsSkippingNullSlots() {
        // A null array still gives the entry with an empty list rather than failing.
        assertEquals("{\"\":[{\"\":2},{\"\":7}]}", ClickReport.toJsonArray(points(), 3).toString());
        assertEquals("{\"\":[]}", ClickReport.toJsonArray(null, 3).toString());
    }

    @Test
    public void writesFlagAboveZeroAndExtrasWhenSet() throws Exception {
        assertEquals("{\"\":3}", report().setLabel("tap").setFlag(3).build().toJson().toString());
        JSONObject extras = new JSONObject().put("source", "feed");
        // opt reads the single entry, which must now be the extras rather than the flag.
        assertEquals(extras, report().setLabel("tap").setFlag(3).setExtras(extras).build().toJson().opt(""));
    }

    @Test
    public void leavesPointsWhenNoLabel() {
        // Without a label, the remaining entry is an object wrapping the same list of ids 2 and 7
        // that toJsonArray gives.
        assertEquals("{\"\":{\"\":[{\"\":2},{\"\":7}]}}", report().build().toJson().toString());
    }
}
