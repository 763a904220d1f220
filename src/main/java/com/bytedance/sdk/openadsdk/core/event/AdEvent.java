/*
 * Holds one touch point: its x and y, a time and an id, all set once by the constructor and read
 * through final fields.
 */
package com.bytedance.sdk.openadsdk.core.event;

/**
 * 广告事件
 */
public class AdEvent {

    /**
     * 触摸点
     */
    public static class Point {
        public final float x;
        public final float y;
        public final long time;
        public final int id;

        public Point(float x, float y, long time, int id) {
            this.x = x;
            this.y = y;
            this.time = time;
            this.id = id;
        }
    }
}
