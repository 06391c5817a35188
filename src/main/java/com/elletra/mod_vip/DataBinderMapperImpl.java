/*
 * Resolves this module's data binding lookups. A layout resource ID is first turned into a small
 * local ID through INTERNAL_LAYOUT_ID_LOOKUP. Only a positive local ID means the layout belongs
 * here, and then the root view's tag picks the binding class. getLayoutId goes the other way, from
 * tag to layout ID, and convertBrIdToString goes from a BR ID to its variable name.
 * collectDependencies adds the base adapters mapper so lookups this one cannot answer can go
 * there.
 */
package com.elletra.mod_vip;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elletra.mod_vip.databinding.DialogPayWayBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Must stay above 0, because SparseIntArray.get returns 0 for an unknown key and 0 marks a
   * foreign layout.
   */
  private static final int LAYOUT_DIALOGPAYWAY = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elletra.mod_vip.R.layout.dialog_pay_way, LAYOUT_DIALOGPAYWAY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout ID not in the lookup yields 0 here, and the method returns null so the lookup can
    // be answered elsewhere.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (localizedLayoutId == LAYOUT_DIALOGPAYWAY) {
        // Only the root tag layout/dialog_pay_way_0 matches; any other tag on a known layout is an
        // error, not a null result.
        if ("layout/dialog_pay_way_0".equals(tag)) {
          return new DialogPayWayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_pay_way is invalid. Received: " + tag);
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.onCloseListener, "onCloseListener");
      sKeys.put(BR.vipPriceBean, "vipPriceBean");
      sKeys.put(BR.nickName, "nickName");
      sKeys.put(BR.OnPayClick, "OnPayClick");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/dialog_pay_way_0", com.elletra.mod_vip.R.layout.dialog_pay_way);
    }
  }
}
