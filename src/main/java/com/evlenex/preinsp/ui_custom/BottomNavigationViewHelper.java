/*
 * Turns off the shifting animation of a BottomNavigationView. It writes false into the menu view's
 * private "mShiftingMode" field through reflection, then re-applies each item's checked state so
 * the items update without it.
 */
package com.evlenex.preinsp.ui_custom;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.reflect.Field;

public class BottomNavigationViewHelper {
    @SuppressLint("RestrictedApi")
    public static void removeShiftMode(BottomNavigationView view) {

        // Assumes the first child is the menu view; any other child type throws
        // ClassCastException.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);

        try {

            // If the field is not found or cannot be written, the catch blocks drop the exception
            // and skip the item loop below, leaving the view as it was.
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            shiftingMode.setAccessible(false);
            for (int i = 0; i < menuView.getChildCount(); i++) {

                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                item.setChecked(item.getItemData().isChecked());
            }

        } catch (NoSuchFieldException e) {

        } catch (IllegalAccessException e) {

        }
    }
}
