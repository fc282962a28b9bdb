/*
 * Resolves data binding classes for this module's layouts. A static table turns each layout
 * resource id into a key from 1 to 28, and getDataBinder switches on that key. It checks the root
 * view's tag against the expected literal and constructs the matching binding. Ids missing from
 * the table yield null, and collectDependencies names two further mappers for layouts outside this
 * table. The table is filled once in the static initializer, before any lookup can run.
 */
package com.allatia.chain.chap;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.FragmentMeBindingImpl;
import app.databinding.CardBindingImpl;
import app.databinding.ActivityDeviceManagerBindingImpl;
import app.databinding.FragmentVipNewBindingImpl;
import app.databinding.ItemDeviceLargeBindingImpl;
import app.databinding.ActivityDeviceHistoryTaskBindingImpl;
import app.databinding.DiskCacheBinding;
import app.databinding.DialogSetPwdBindingImpl;
import app.databinding.ActivityDeviceDetailBindingImpl;
import app.databinding.FormLayoutBinding;
import app.databinding.FragmentDevicesBindingImpl;
import app.databinding.ItemMeSettingBindingImpl;
import app.databinding.InfoTextBinding;
import app.databinding.ItemMessageBindingImpl;
import app.databinding.ActivityOrderDetailBindingImpl;
import app.databinding.LoginLayoutBinding;
import app.databinding.NavRelativeBinding;
import app.databinding.PagerContentBinding;
import app.databinding.ActivityMessageDetailBindingImpl;
import app.databinding.ProgressCardBinding;
import app.databinding.RecordCardBinding;
import app.databinding.RefreshFrameBinding;
import app.databinding.RefreshTimeBinding;
import app.databinding.ScrollNavContentBinding;
import app.databinding.SettingsBindingImpl;
import app.databinding.ActivityComputingPowerBindingImpl;
import app.databinding.ItemDeviceMiniBindingImpl;
import app.databinding.TabPagerLayoutBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state, so every instance behaves alike and only the static table is shared
 * between them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keyed by R.layout id. SparseIntArray.get returns 0 for an absent key, so keys start at 1 and 0
   * means the layout is not handled here. Adding a layout needs an unused positive key here and a
   * matching case in getDataBinder.
   */
  public static final SparseIntArray layoutIdToType;

  static {
    // The initial capacity of 28 equals the number of puts below; further entries would still fit
    // because the array grows as needed.
    layoutIdToType = new SparseIntArray(28);
    layoutIdToType.put(R.layout.activity_computing_power, 1);
    layoutIdToType.put(R.layout.activity_device_d_setting, 2);
    layoutIdToType.put(R.layout.activity_device_detail, 3);
    layoutIdToType.put(R.layout.activity_device_history_task, 4);
    layoutIdToType.put(R.layout.activity_device_manager, 5);
    layoutIdToType.put(R.layout.activity_device_task, 6);
    layoutIdToType.put(R.layout.activity_device_task_log, 7);
    layoutIdToType.put(R.layout.activity_main, 8);
    layoutIdToType.put(R.layout.activity_message, 9);
    layoutIdToType.put(R.layout.activity_message_detail, 10);
    layoutIdToType.put(R.layout.activity_order_detail, 11);
    layoutIdToType.put(R.layout.dialog_forgot_register, 12);
    layoutIdToType.put(R.layout.dialog_login, 13);
    layoutIdToType.put(R.layout.dialog_set_pwd, 14);
    layoutIdToType.put(R.layout.fragment_devices, 15);
    layoutIdToType.put(R.layout.fragment_me, 16);
    layoutIdToType.put(R.layout.fragment_message, 17);
    layoutIdToType.put(R.layout.fragment_vip, 18);
    layoutIdToType.put(R.layout.fragment_vip_new, 19);
    layoutIdToType.put(R.layout.item_device_detail, 20);
    layoutIdToType.put(R.layout.item_device_dierctory, 21);
    layoutIdToType.put(R.layout.item_device_history_task, 22);
    layoutIdToType.put(R.layout.item_device_large, 23);
    layoutIdToType.put(R.layout.item_device_mini, 24);
    layoutIdToType.put(R.layout.item_device_task, 25);
    layoutIdToType.put(R.layout.item_me_setting, 26);
    layoutIdToType.put(R.layout.item_message, 27);
    layoutIdToType.put(R.layout.item_product_duration, 28);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added: the library's base adapters mapper and the mapper
    // in the com.allatia.chain.chap.base package.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.allatia.chain.chap.base.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_me looks up 16, and a view tagged layout/fragment_me_0 then gets
    // a FragmentMeBindingImpl. An id not in the table gives 0 and falls straight to return null
    // without reading the tag.
    int localizedLayoutId = layoutIdToType.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A layout known to the table must carry a tag: a null tag throws RuntimeException instead
      // of returning null, so the caller gets an exception, not a missing binding.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls equals on the string literal, so a tag that is not a String, or differs in
      // any character, throws IllegalArgumentException, never ClassCastException. The class
      // constructed is fixed per case and often not named after the layout. For example, case 6
      // (activity_device_task) builds RefreshTimeBinding and case 28 (item_product_duration)
      // builds CardBindingImpl.
      switch(localizedLayoutId) {
        case  1: {
          if("layout/activity_computing_power_0".equals(tag)) {
            return new ActivityComputingPowerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_computing_power is invalid. Received: " + tag);
        }
        // activity_device_d_setting is bound by SettingsBindingImpl. The layout name also appears
        // in the tag literal and the error text, so renaming the layout touches both of these as
        // well as the table entry.
        case  2: {
          if("layout/activity_device_d_setting_0".equals(tag)) {
            return new SettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_d_setting is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/activity_device_detail_0".equals(tag)) {
            return new ActivityDeviceDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_detail is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/activity_device_history_task_0".equals(tag)) {
            return new ActivityDeviceHistoryTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_history_task is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/activity_device_manager_0".equals(tag)) {
            return new ActivityDeviceManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_manager is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/activity_device_task_0".equals(tag)) {
            return new RefreshTimeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_task is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/activity_device_task_log_0".equals(tag)) {
            return new ScrollNavContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_task_log is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/activity_main_0".equals(tag)) {
            return new PagerContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/activity_message_0".equals(tag)) {
            return new TabPagerLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/activity_message_detail_0".equals(tag)) {
            return new ActivityMessageDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_detail is invalid. Received: " + tag);
        }
        case  11: {
          if("layout/activity_order_detail_0".equals(tag)) {
            return new ActivityOrderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_detail is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/dialog_forgot_register_0".equals(tag)) {
            return new FormLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_forgot_register is invalid. Received: " + tag);
        }
        case  13: {
          if("layout/dialog_login_0".equals(tag)) {
            return new LoginLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_login is invalid. Received: " + tag);
        }
        case  14: {
          if("layout/dialog_set_pwd_0".equals(tag)) {
            return new DialogSetPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_set_pwd is invalid. Received: " + tag);
        }
        case  15: {
          if("layout/fragment_devices_0".equals(tag)) {
            return new FragmentDevicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_devices is invalid. Received: " + tag);
        }
        case  16: {
          if("layout/fragment_me_0".equals(tag)) {
            return new FragmentMeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
        }
        case  17: {
          if("layout/fragment_message_0".equals(tag)) {
            return new RefreshFrameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
        }
        // Keys 18 and 19 are separate layouts. Because the check is exact equality, a view tagged
        // layout/fragment_vip_new_0 passed with the fragment_vip id throws here instead of
        // binding.
        case  18: {
          if("layout/fragment_vip_0".equals(tag)) {
            return new NavRelativeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vip is invalid. Received: " + tag);
        }
        case  19: {
          if("layout/fragment_vip_new_0".equals(tag)) {
            return new FragmentVipNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vip_new is invalid. Received: " + tag);
        }
        case  20: {
          if("layout/item_device_detail_0".equals(tag)) {
            return new InfoTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_detail is invalid. Received: " + tag);
        }
        // The spelling item_device_dierctory is shared by the resource id, the tag literal and the
        // message. The id and the literal must stay identical to the layout's own name for the
        // lookup and the tag check to pass.
        case  21: {
          if("layout/item_device_dierctory_0".equals(tag)) {
            return new DiskCacheBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_dierctory is invalid. Received: " + tag);
        }
        case  22: {
          if("layout/item_device_history_task_0".equals(tag)) {
            return new RecordCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_history_task is invalid. Received: " + tag);
        }
        case  23: {
          if("layout/item_device_large_0".equals(tag)) {
            return new ItemDeviceLargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_large is invalid. Received: " + tag);
        }
        case  24: {
          if("layout/item_device_mini_0".equals(tag)) {
            return new ItemDeviceMiniBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_mini is invalid. Received: " + tag);
        }
        case  25: {
          if("layout/item_device_task_0".equals(tag)) {
            return new ProgressCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_task is invalid. Received: " + tag);
        }
        case  26: {
          if("layout/item_me_setting_0".equals(tag)) {
            return new ItemMeSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_me_setting is invalid. Received: " + tag);
        }
        case  27: {
          if("layout/item_message_0".equals(tag)) {
            return new ItemMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message is invalid. Received: " + tag);
        }
        // Key 28, the last in the table, builds CardBindingImpl for item_product_duration; a new
        // layout would take key 29 and a case after this one.
        case  28: {
          if("layout/item_product_duration_0".equals(tag)) {
            return new CardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product_duration is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, since each key from 1 to 28 has a case that either
    // returns or throws.
    return null;
  }

  /**
   * Multi-root variant: a null or empty array returns null at once, and for a known layout only
   * the first view's tag is checked for null. No branch builds a binding, so any call that does
   * not throw returns null. For example, R.layout.item_message with a tagged views[0] still yields
   * null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdToType.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
