/*
 * Prints, without asserting, what ClickReport produces for a two-finger click. The same two points
 * go both to the static toJsonArray and, through the Builder, into a report that is then turned to
 * JSON.
 */
package com.bytedance.sdk.openadsdk.core.metrics;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.core.event.AdEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Example: a report of a two-finger click, printed as JSON.
 */
@RunWith(RobolectricTestRunner.class)
public class ClickReportExample {

    @Test
    public void printReport() {
        SparseArray<AdEvent.Point> points = new SparseArray<>();
        points.put(0, new AdEvent.Point(120f, 340f, 1000L, 0));
        points.put(1, new AdEvent.Point(180f, 360f, 1010L, 1));

        // The builder gets the same points and level 2 as toJsonArray. The press lasts 90 ms, and
        // the finger moves 2 px in x and y before lifting.
        ClickReport report = new ClickReport.Builder()
                .setDownX(120f).setDownY(340f).setUpX(122f).setUpY(338f)
                .setDownTime(1000L).setUpTime(1090L)
                .setDownLocation(new int[]{0, 200}).setUpLocation(new int[]{0, 200})
                .setChildren(points).setLevel(2).setClicks(1)
                .setLabel("click")
                .build();

        System.out.println("toJsonArray: " + ClickReport.toJsonArray(points, 2));
        System.out.println("toJson: " + report.toJson());
    }
}
