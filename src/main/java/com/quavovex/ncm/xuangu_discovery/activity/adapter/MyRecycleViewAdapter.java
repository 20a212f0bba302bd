package com.quavovex.ncm.xuangu_discovery.activity.adapter;

// Only declared as a field type; no screen fills it.
public class MyRecycleViewAdapter {
}
