package com.quavovex.ncm.home.adapter;

// Only declared as a field type; no screen fills it.
public class AlfarStockFragmentsAdapter {
}
