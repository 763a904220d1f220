/*
 * Gathers the positions, touch coordinates, times, counters, touch points and optional extras of
 * one click report and turns them into a single JSONObject. Values are collected on Builder, which
 * build() passes to the private constructor. Each ClickReport is therefore created through a
 * Builder and keeps the values it had at build time. toJson() writes them as flat entries and
 * nests the touch points, together with the level, through toJsonArray. Both methods swallow JSON
 * errors, so callers get a partial object or null rather than an exception.
 */
package com.bytedance.sdk.openadsdk.core.metrics;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.bytedance.component.shared.text.strings.StringDecoder;
import com.bytedance.component.shared.text.strings.TextDecoder;
import com.bytedance.component.shared.text.strings.encoded.fields.FieldDecoder;
import com.bytedance.component.shared.text.strings.encoded.keys.KeyDecoder;
import com.bytedance.sdk.openadsdk.core.event.AdEvent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点击数据
 */
public class ClickReport {

    /**
     * Each location array is read as a pair of ints and is serialized only when it holds exactly
     * two elements.
     */
    private final int[] upLocation;
    private final int[] midLocation;
    private final int[] endLocation;
    private final int[] downLocation;
    private final float downX;
    private final float downY;
    private final float upX;
    private final float upY;
    private final long upTime;
    private final long downTime;
    private final int sequence;
    private final int duration;
    private final int clicks;
    private final int level;
    /**
     * Serialized only through toJsonArray, paired with level under one nested entry.
     */
    private SparseArray<AdEvent.Point> children;

    private final String label;

    /**
     * Written to JSON only when positive, so the default of 0 leaves no entry.
     */
    private final int flag;

    /**
     * 额外数据
     */
    private final JSONObject extras;

    /**
     * Copies references rather than contents for the arrays, the SparseArray and extras, so
     * changing them after build() changes what toJson() writes.
     */
    private ClickReport(@NonNull Builder builder) {
        upLocation = builder.upLocation;
        midLocation = builder.midLocation;
        endLocation = builder.endLocation;
        downLocation = builder.downLocation;
        downX = builder.downX;
        downY = builder.downY;
        upX = builder.upX;
        upY = builder.upY;
        upTime = builder.upTime;
        downTime = builder.downTime;
        sequence = builder.sequence;
        duration = builder.duration;
        clicks = builder.clicks;
        level = builder.level;
        children = builder.children;
        label = builder.label;
        flag = builder.flag;
        extras = builder.extras;
    }

    /**
     * Wraps the points and the level into a JSON object; null if JSON fails.
     */
    public static JSONObject toJsonArray(SparseArray<AdEvent.Point> points, int level) {

        // Any JSONException drops the whole result to null, and toJson() then writes nothing for
        // it, because putOpt ignores a null value.
        try {

            JSONObject jsonObject = new JSONObject();

            JSONArray jsonArray = new JSONArray();

            // A null points argument still yields an object with the level and an empty array.
            if (null != points) {
                // valueAt walks the SparseArray in index order, which is ascending key order. For
                // example, keys 5 then 2 put the point with key 2 first in the array.
                for (int i = 0; i < points.size(); i++) {
                    AdEvent.Point point = points.valueAt(i);

                    // Null entries are skipped, so the array can be shorter than points.size():
                    // three slots with one null give two items.
                    if (null != point) {
                        JSONObject item = new JSONObject();

                        item.putOpt(KeyDecoder.decode(""), point.x)
                                .putOpt(KeyDecoder.decode(""), point.y)
                                .putOpt(StringDecoder.decode(""), point.time)
                                .putOpt(StringDecoder.decode(""), point.id);

                        jsonArray.put(item);
                    }
                }
            }

            jsonObject.putOpt(StringDecoder.decode(""), level)
                    .putOpt(StringDecoder.decode(""), jsonArray);

            return jsonObject;
        } catch (JSONException e) {
            //Ignore this error
        }

        return null;
    }

    public JSONObject toJson() {

        JSONObject jsonObject = new JSONObject();

        try {

            // The length check makes each pair all or nothing. A one- or three-element array adds
            // no entry at all instead of a partial one.
            if (null != upLocation && upLocation.length == 2) {
                jsonObject.putOpt(TextDecoder.decode(""), upLocation[0])
                        .putOpt(TextDecoder.decode(""), upLocation[1]);
            }

            if (null != midLocation && midLocation.length == 2) {
                jsonObject.putOpt(TextDecoder.decode(""), midLocation[0])
                        .putOpt(TextDecoder.decode(""), midLocation[1]);
            }

            if (null != downLocation && downLocation.length == 2) {
                jsonObject.putOpt(TextDecoder.decode(""), downLocation[0])
                        .putOpt(TextDecoder.decode(""), downLocation[1]);
            }

            if (null != endLocation && endLocation.length == 2) {
                jsonObject.putOpt(TextDecoder.decode(""), endLocation[0])
                        .putOpt(TextDecoder.decode(""), endLocation[1]);
            }

            // The float coordinates go out as strings, so 12.5f becomes "12.5" and an unset one
            // becomes "0.0", while the times and counters stay numbers. A null label or a null
            // toJsonArray result is left out, because putOpt skips null values.
            jsonObject
                    .putOpt(FieldDecoder.decode(""), Float.toString(downX))
                    .putOpt(FieldDecoder.decode(""), Float.toString(downY))
                    .putOpt(FieldDecoder.decode(""), Float.toString(upX))
                    .putOpt(FieldDecoder.decode(""), Float.toString(upY))
                    .putOpt(FieldDecoder.decode(""), upTime)
                    .putOpt(FieldDecoder.decode(""), downTime)
                    .putOpt(FieldDecoder.decode(""), sequence)
                    .putOpt(FieldDecoder.decode(""), duration)
                    .putOpt(FieldDecoder.decode(""), clicks)
                    .putOpt(FieldDecoder.decode(""), toJsonArray(children, level))
                    .putOpt(FieldDecoder.decode(""), label);

            // A flag of zero or below is treated as absent and omitted.
            if (flag > 0) {
                jsonObject.putOpt(FieldDecoder.decode(""), flag);
            }

            // extras is nested as one object value rather than merged key by key into the top
            // level.
            if (null != extras) {
                jsonObject.putOpt(FieldDecoder.decode(""), extras);
            }

        } catch (Exception e) {
            //Ignore this error
        }

        // The object is returned even after an exception, keeping every entry added before the
        // failing put.
        return jsonObject;
    }


    /**
     * Unset fields keep their Java defaults of 0, 0f or null, and toJson() still writes the
     * numeric ones. Each setter returns this so calls can be chained before build().
     */
    public static class Builder {
        private int[] upLocation;
        private int[] midLocation;
        private int[] endLocation;
        private int[] downLocation;
        private float downX;
        private float downY;
        float scale;
        float ratio;
        int type;
        private float upX;
        private float upY;
        private long upTime;
        private long downTime;
        private int sequence;
        private int duration;
        private int clicks;
        private int level;
        private SparseArray<AdEvent.Point> children;
        private String label;
        private int flag;
        private JSONObject extras;

        public Builder setRatio(float ratio) {
            this.ratio = ratio;
            return this;
        }

        public Builder setFlag(int flag) {
            this.flag = flag;
            return this;
        }

        public Builder setDownTime(long downTime) {
            this.downTime = downTime;
            return this;
        }

        public Builder setChildren(SparseArray<AdEvent.Point> children) {
            this.children = children;
            return this;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }


        /**
         * The object is stored as given and nested whole under one key by toJson().
         */
        public Builder setExtras(JSONObject extras) {
            this.extras = extras;
            return this;
        }


        /**
         * Only a two-element array is serialized. Any other length is silently ignored at toJson()
         * time, not rejected here.
         */
        public Builder setDownLocation(int[] downLocation) {
            this.downLocation = downLocation;
            return this;
        }

        /**
         * Can be called more than once. Each report gets its own copy of the primitive values but
         * shares any arrays and objects still held by this builder.
         */
        public ClickReport build() {
            return new ClickReport(this);
        }

        public Builder setScale(float scale) {
            this.scale = scale;
            return this;
        }

        public Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        public Builder setUpLocation(int[] upLocation) {
            this.upLocation = upLocation;
            return this;
        }

        public Builder setUpTime(long upTime) {
            this.upTime = upTime;
            return this;
        }

        public Builder setUpY(float upY) {
            this.upY = upY;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setMidLocation(int[] midLocation) {
            this.midLocation = midLocation;
            return this;
        }

        public Builder setUpX(float upX) {
            this.upX = upX;
            return this;
        }

        public Builder setSequence(int sequence) {
            this.sequence = sequence;
            return this;
        }

        public Builder setEndLocation(int[] endLocation) {
            this.endLocation = endLocation;
            return this;
        }

        public Builder setDownY(float downY) {
            this.downY = downY;
            return this;
        }

        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder setDownX(float downX) {
            this.downX = downX;
            return this;
        }

        public Builder setClicks(int clicks) {
            this.clicks = clicks;
            return this;
        }
    }
}
