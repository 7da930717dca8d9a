/*
 * Prints a plain-text snapshot of the order screen. It shows the four header fields one per line,
 * then the four shipping fields on one line joined by " | ", then the item count with the first
 * five cells of each table row, then six labelled totals. Every field is read as a TextView, so a
 * changed view type makes the cast fail.
 */
package com.example.taruntyagi.purchaseorderpdfmakerapp;

import android.app.Activity;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in Robolectric, its host here, and prints what the order screen shows. Run by the
 * README's start command; surefire's own test run leaves it out, as its name is no test's.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity activity = AppStartTest.startLauncher();
        StringBuilder screen = new StringBuilder("\n--- " + activity.getTitle() + " ---\n");
        // Each inner array makes one output line, and its fields are joined with " | ".
        int[][] shown = {
                {R.id.edt_purchase_tittle}, {R.id.edt_date1}, {R.id.edtvendotitle}, {R.id.edtshipto},
                {R.id.tvshipvia, R.id.tvshippingmethod, R.id.tvshippingterm, R.id.tvdate}};
        for (int[] line : shown) {
            for (int i = 0; i < line.length; i++) {
                screen.append(i > 0 ? " | " : "").append(((TextView) activity.findViewById(line[i])).getText());
            }
            screen.append('\n');
        }
        TableLayout table = activity.findViewById(R.id.table_top);
        screen.append("Items: ").append(table.getChildCount()).append('\n');
        for (int i = 0; i < table.getChildCount(); i++) {
            TableRow row = (TableRow) table.getChildAt(i);
            // Exactly five cells are read per row. A row with fewer children gives null from
            // getChildAt and fails on getText.
            for (int j = 0; j < 5; j++) {
                screen.append(j > 0 ? " | " : "").append(((TextView) row.getChildAt(j)).getText());
            }
            screen.append('\n');
        }
        // Labels and ids are paired by index, so both arrays must keep the same length and order.
        String[] totals = {"Subtotal", "Sales Tax", "Discount", "S&H", "Other Cost", "Total"};
        int[] totalIds = {R.id.txt_subtotal, R.id.txt_salestax, R.id.txt_discount, R.id.txt_sh,
                R.id.txt_othercost, R.id.txt_final_total};
        for (int i = 0; i < totals.length; i++) {
            screen.append(totals[i]).append(": ").append(((TextView) activity.findViewById(totalIds[i])).getText()).append('\n');
        }
        System.out.println(screen);
    }
}
