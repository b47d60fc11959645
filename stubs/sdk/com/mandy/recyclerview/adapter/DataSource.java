// Stand-in for the mandy recyclerview library (not served; its members keep the library's
// one-letter names): the items of a multi-type list, made by an AdapterConfig (whose e/c/d flags
// the stand-in only keeps); l adds an item.
package com.mandy.recyclerview.adapter;

import com.mandy.recyclerview.bean.MultiTypeItem;

import java.util.ArrayList;
import java.util.List;

public class DataSource {
    private final List<MultiTypeItem> items = new ArrayList<>();
    private final AdapterConfig config;

    DataSource(AdapterConfig config) {
        this.config = config;
    }

    public void l(MultiTypeItem item) {
        items.add(item);
    }

    public int size() {
        return items.size();
    }

    public MultiTypeItem get(int position) {
        return items.get(position);
    }

    public static class AdapterConfig {
        boolean e;
        boolean c;
        boolean d;

        public AdapterConfig e(boolean value) {
            e = value;
            return this;
        }

        public AdapterConfig c(boolean value) {
            c = value;
            return this;
        }

        public AdapterConfig d(boolean value) {
            d = value;
            return this;
        }

        public DataSource a() {
            return new DataSource(this);
        }
    }
}
