/*
 * Supplies the face capture Activity with this package's Drawer and a raw graph resource through
 * the two hooks it overrides on FPhiWidgetAndroid.
 */
package com.zaldedor.selphi;

import android.content.Context;

import com.zaldedor.fphiwidgetcore.FPhiWidgetAndroid;
import com.zaldedor.fphiwidgetcore.FPhiWidgetDrawerAbstract;
import com.zaldedor.fphiwidgetcore.WidgetConfiguration;
import com.zaldedor.fphiwidgetcore.WidgetResourceManager;
import com.zaldedor.selphi.demo.R;

/**
 * The face capture Activity: the widget with this package's Drawer and state graph.
 */
public class Widget extends FPhiWidgetAndroid {

    @Override
    protected FPhiWidgetDrawerAbstract getDrawer(WidgetResourceManager resourceManager, WidgetConfiguration configuration) {
        // Builds a new Drawer on each call from the resource manager and configuration passed in.
        return new Drawer(resourceManager, configuration);
    }

    @Override
    protected int getGraphResourceId(Context context) {
        // The context is not read, and the id is always R.raw.selphi_widget_graph.
        return R.raw.selphi_widget_graph;
    }
}
