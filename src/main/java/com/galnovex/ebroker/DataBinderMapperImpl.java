/*
 * Turns Android layout resource ids and root-view tags into data binding objects for 63 of this
 * app's layouts, and turns binding variable ids into their names. A caller passes a layout id to
 * getDataBinder. That method maps the id to a dense local number through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against the one string that layout
 * expects, and constructs the matching BindingImpl class. getLayoutId works the other way, from a
 * tag string back to a layout resource id, through InnerLayoutIdLookup, while convertBrIdToString
 * reads InnerBrLookup. All lookup tables are static, filled once in static initialisers, and only
 * read by the methods here.
 */
package com.galnovex.ebroker;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galnovex.ebroker.databinding.ActivityBuildingNameBindingImpl;
import com.galnovex.ebroker.databinding.ActivityContactBindingImpl;
import com.galnovex.ebroker.databinding.ActivityDaiKanFanKuiBindingImpl;
import com.galnovex.ebroker.databinding.ActivityDaiKanJiHuaBindingImpl;
import com.galnovex.ebroker.databinding.ActivityDirectoryDataBindingImpl;
import com.galnovex.ebroker.databinding.ActivityEditTakeLookBindingImpl;
import com.galnovex.ebroker.databinding.ActivityEditTakeLookFeedbackBindingImpl;
import com.galnovex.ebroker.databinding.ActivityFilterBindingImpl;
import com.galnovex.ebroker.databinding.ActivityFilterDistrictBindingImpl;
import com.galnovex.ebroker.databinding.ActivityFilterHkbuildingBindingImpl;
import com.galnovex.ebroker.databinding.ActivityFilterProjectsBindingImpl;
import com.galnovex.ebroker.databinding.ActivityMyFavoritesListBindingImpl;
import com.galnovex.ebroker.databinding.ActivityNewListBindingImpl;
import com.galnovex.ebroker.databinding.ActivityOsgBindingImpl;
import com.galnovex.ebroker.databinding.ActivityOsgDealBindingImpl;
import com.galnovex.ebroker.databinding.ActivityOsgMapBindingImpl;
import com.galnovex.ebroker.databinding.ActivityOsgSelectCityBindingImpl;
import com.galnovex.ebroker.databinding.ActivityProjectThanBindingImpl;
import com.galnovex.ebroker.databinding.ActivityPublicBuildingNameListBindingImpl;
import com.galnovex.ebroker.databinding.ActivityReportListBindingImpl;
import com.galnovex.ebroker.databinding.ActivityScoreTemplateListBindingImpl;
import com.galnovex.ebroker.databinding.ActivitySearchCompanyBindingImpl;
import com.galnovex.ebroker.databinding.ActivitySelectScoreSheetItemBindingImpl;
import com.galnovex.ebroker.databinding.ActivityStockLevelInfoBindingImpl;
import com.galnovex.ebroker.databinding.ActivityTakeLookDetailBindingImpl;
import com.galnovex.ebroker.databinding.DialogEditTakeLookBuildingBindingImpl;
import com.galnovex.ebroker.databinding.FilterHkbuildinglevelBindingImpl;
import com.galnovex.ebroker.databinding.FragmentBuildingLevelBindingImpl;
import com.galnovex.ebroker.databinding.FragmentGeneralBindingImpl;
import com.galnovex.ebroker.databinding.FragmentLandlordInfomationBindingImpl;
import com.galnovex.ebroker.databinding.FragmentOsgBuildingBindingImpl;
import com.galnovex.ebroker.databinding.FragmentOsgDealBindingImpl;
import com.galnovex.ebroker.databinding.FragmentOsgDelal1BindingImpl;
import com.galnovex.ebroker.databinding.FragmentOsghomeBindingImpl;
import com.galnovex.ebroker.databinding.FragmentOsgmapBindingImpl;
import com.galnovex.ebroker.databinding.FragmentOwnedPropertiesBindingImpl;
import com.galnovex.ebroker.databinding.FragmentRangeBindingImpl;
import com.galnovex.ebroker.databinding.FragmentSalesTrackingBindingImpl;
import com.galnovex.ebroker.databinding.ItemAvailablePermises2BindingImpl;
import com.galnovex.ebroker.databinding.ItemAvailablePermisesBindingImpl;
import com.galnovex.ebroker.databinding.ItemCollectionCompanyBindingImpl;
import com.galnovex.ebroker.databinding.ItemCollectionStockBindingImpl;
import com.galnovex.ebroker.databinding.ItemCompanyLevelBindingImpl;
import com.galnovex.ebroker.databinding.ItemContactBindingImpl;
import com.galnovex.ebroker.databinding.ItemDkjhBindingImpl;
import com.galnovex.ebroker.databinding.ItemFavoritesStockBindingImpl;
import com.galnovex.ebroker.databinding.ItemLandlirdHistoryContactBindingImpl;
import com.galnovex.ebroker.databinding.ItemLandlordOwnerBindingImpl;
import com.galnovex.ebroker.databinding.ItemOwnedPropertyBindingImpl;
import com.galnovex.ebroker.databinding.ItemPobrcBindingImpl;
import com.galnovex.ebroker.databinding.ItemStockLevelBindingImpl;
import com.galnovex.ebroker.databinding.ItemTrackBindingImpl;
import com.galnovex.ebroker.databinding.OrderByFilterBindingImpl;
import com.galnovex.ebroker.databinding.OsgBuildingOrderbyBindingImpl;
import com.galnovex.ebroker.databinding.OsgFilterAreaBindingImpl;
import com.galnovex.ebroker.databinding.OsgFilterDistrictBindingImpl;
import com.galnovex.ebroker.databinding.OsgFilterIndustrysBindingImpl;
import com.galnovex.ebroker.databinding.OsgFilterMoreBindingImpl;
import com.galnovex.ebroker.databinding.OsgFilterPriceBindingImpl;
import com.galnovex.ebroker.databinding.OsgFilterTagBindingImpl;
import com.galnovex.ebroker.databinding.OsgFilterTypeBindingImpl;
import com.galnovex.ebroker.databinding.PopwindowCompanyFilterBindingImpl;
import com.galnovex.ebroker.databinding.PopwindowStockFilterBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A layout binds through this mapper only when four pieces agree: its LAYOUT_ constant, its put
 * into INTERNAL_LAYOUT_ID_LOOKUP, its case in the single-view getDataBinder, and its key in
 * InnerLayoutIdLookup. If the put is missing, getDataBinder returns null for that resource id. If
 * the case is missing, the switch falls through and also returns null. If the tag key is missing,
 * getLayoutId returns 0 for that tag. The import of the BindingImpl class is needed too, since
 * each case constructs it directly.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 63 with no gaps and no repeats, and they are private to
   * this class rather than resource ids. Zero is never assigned because SparseIntArray.get reports
   * a missing key as 0. That lets getDataBinder treat any result above 0 as a known layout and 0
   * as unknown, so a new constant must stay positive and unique.
   */
  private static final int LAYOUT_ACTIVITYBUILDINGNAME = 1;

  private static final int LAYOUT_ACTIVITYCONTACT = 2;

  private static final int LAYOUT_ACTIVITYDAIKANFANKUI = 3;

  private static final int LAYOUT_ACTIVITYDAIKANJIHUA = 4;

  private static final int LAYOUT_ACTIVITYDIRECTORYDATA = 5;

  private static final int LAYOUT_ACTIVITYEDITTAKELOOK = 6;

  private static final int LAYOUT_ACTIVITYEDITTAKELOOKFEEDBACK = 7;

  private static final int LAYOUT_ACTIVITYFILTER = 8;

  private static final int LAYOUT_ACTIVITYFILTERDISTRICT = 9;

  private static final int LAYOUT_ACTIVITYFILTERHKBUILDING = 10;

  private static final int LAYOUT_ACTIVITYFILTERPROJECTS = 11;

  private static final int LAYOUT_ACTIVITYMYFAVORITESLIST = 12;

  private static final int LAYOUT_ACTIVITYNEWLIST = 13;

  private static final int LAYOUT_ACTIVITYOSG = 14;

  private static final int LAYOUT_ACTIVITYOSGDEAL = 15;

  private static final int LAYOUT_ACTIVITYOSGMAP = 16;

  private static final int LAYOUT_ACTIVITYOSGSELECTCITY = 17;

  private static final int LAYOUT_ACTIVITYPROJECTTHAN = 18;

  private static final int LAYOUT_ACTIVITYPUBLICBUILDINGNAMELIST = 19;

  private static final int LAYOUT_ACTIVITYREPORTLIST = 20;

  private static final int LAYOUT_ACTIVITYSCORETEMPLATELIST = 21;

  private static final int LAYOUT_ACTIVITYSEARCHCOMPANY = 22;

  private static final int LAYOUT_ACTIVITYSELECTSCORESHEETITEM = 23;

  private static final int LAYOUT_ACTIVITYSTOCKLEVELINFO = 24;

  private static final int LAYOUT_ACTIVITYTAKELOOKDETAIL = 25;

  private static final int LAYOUT_DIALOGEDITTAKELOOKBUILDING = 26;

  private static final int LAYOUT_FILTERHKBUILDINGLEVEL = 27;

  private static final int LAYOUT_FRAGMENTBUILDINGLEVEL = 28;

  private static final int LAYOUT_FRAGMENTGENERAL = 29;

  private static final int LAYOUT_FRAGMENTLANDLORDINFOMATION = 30;

  private static final int LAYOUT_FRAGMENTOSGBUILDING = 31;

  private static final int LAYOUT_FRAGMENTOSGDEAL = 32;

  private static final int LAYOUT_FRAGMENTOSGDELAL1 = 33;

  private static final int LAYOUT_FRAGMENTOSGHOME = 34;

  private static final int LAYOUT_FRAGMENTOSGMAP = 35;

  private static final int LAYOUT_FRAGMENTOWNEDPROPERTIES = 36;

  private static final int LAYOUT_FRAGMENTRANGE = 37;

  private static final int LAYOUT_FRAGMENTSALESTRACKING = 38;

  /**
   * The numbering follows the alphabetical order of the layout names, which is why
   * item_available_permises gets 39 and item_available_permises2 gets 40. Nothing in the code
   * depends on that order, though: a layout added later needs only an unused positive number, and
   * the switch and lookup work the same whatever order the numbers take.
   */
  private static final int LAYOUT_ITEMAVAILABLEPERMISES = 39;

  private static final int LAYOUT_ITEMAVAILABLEPERMISES2 = 40;

  private static final int LAYOUT_ITEMCOLLECTIONCOMPANY = 41;

  private static final int LAYOUT_ITEMCOLLECTIONSTOCK = 42;

  private static final int LAYOUT_ITEMCOMPANYLEVEL = 43;

  private static final int LAYOUT_ITEMCONTACT = 44;

  private static final int LAYOUT_ITEMDKJH = 45;

  private static final int LAYOUT_ITEMFAVORITESSTOCK = 46;

  private static final int LAYOUT_ITEMLANDLIRDHISTORYCONTACT = 47;

  private static final int LAYOUT_ITEMLANDLORDOWNER = 48;

  private static final int LAYOUT_ITEMOWNEDPROPERTY = 49;

  private static final int LAYOUT_ITEMPOBRC = 50;

  private static final int LAYOUT_ITEMSTOCKLEVEL = 51;

  private static final int LAYOUT_ITEMTRACK = 52;

  private static final int LAYOUT_ORDERBYFILTER = 53;

  private static final int LAYOUT_OSGBUILDINGORDERBY = 54;

  private static final int LAYOUT_OSGFILTERAREA = 55;

  private static final int LAYOUT_OSGFILTERDISTRICT = 56;

  private static final int LAYOUT_OSGFILTERINDUSTRYS = 57;

  private static final int LAYOUT_OSGFILTERMORE = 58;

  private static final int LAYOUT_OSGFILTERPRICE = 59;

  private static final int LAYOUT_OSGFILTERTAG = 60;

  private static final int LAYOUT_OSGFILTERTYPE = 61;

  private static final int LAYOUT_POPWINDOWCOMPANYFILTER = 62;

  /**
   * 63 is both the highest local number and the count of layouts. The initial capacities given to
   * INTERNAL_LAYOUT_ID_LOOKUP and to InnerLayoutIdLookup.sKeys use the same figure.
   */
  private static final int LAYOUT_POPWINDOWSTOCKFILTER = 63;

  /**
   * Maps an R.layout resource id to the local number above. Resource ids are large, scattered
   * integers, and this table turns them into the compact 1 to 63 range that the switch in
   * getDataBinder tests. The field must be declared before the static block below, because Java
   * runs static initialisers in textual order and the block's puts need the array already
   * constructed. A capacity of 63 holds every entry without growing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(63);

  static {
    // Each put pairs one resource id with one local number. If the same resource id were put
    // twice, SparseIntArray would keep only the later value, and the earlier local number would
    // become unreachable from getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.activity_building_name, LAYOUT_ACTIVITYBUILDINGNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.activity_contact, LAYOUT_ACTIVITYCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.activity_dai_kan_fan_kui, LAYOUT_ACTIVITYDAIKANFANKUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.activity_dai_kan_ji_hua, LAYOUT_ACTIVITYDAIKANJIHUA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.activity_directory_data, LAYOUT_ACTIVITYDIRECTORYDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.activity_edit_take_look, LAYOUT_ACTIVITYEDITTAKELOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.activity_edit_take_look_feedback, LAYOUT_ACTIVITYEDITTAKELOOKFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.activity_filter, LAYOUT_ACTIVITYFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.activity_filter_district, LAYOUT_ACTIVITYFILTERDISTRICT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.activity_filter_hkbuilding, LAYOUT_ACTIVITYFILTERHKBUILDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.activity_filter_projects, LAYOUT_ACTIVITYFILTERPROJECTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.activity_my_favorites_list, LAYOUT_ACTIVITYMYFAVORITESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.activity_new_list, LAYOUT_ACTIVITYNEWLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.activity_osg, LAYOUT_ACTIVITYOSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.activity_osg_deal, LAYOUT_ACTIVITYOSGDEAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.activity_osg_map, LAYOUT_ACTIVITYOSGMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.activity_osg_select_city, LAYOUT_ACTIVITYOSGSELECTCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.activity_project_than, LAYOUT_ACTIVITYPROJECTTHAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.activity_public_building_name_list, LAYOUT_ACTIVITYPUBLICBUILDINGNAMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.activity_report_list, LAYOUT_ACTIVITYREPORTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.activity_score_template_list, LAYOUT_ACTIVITYSCORETEMPLATELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.activity_search_company, LAYOUT_ACTIVITYSEARCHCOMPANY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.activity_select_score_sheet_item, LAYOUT_ACTIVITYSELECTSCORESHEETITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.activity_stock_level_info, LAYOUT_ACTIVITYSTOCKLEVELINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.activity_take_look_detail, LAYOUT_ACTIVITYTAKELOOKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.dialog_edit_take_look_building, LAYOUT_DIALOGEDITTAKELOOKBUILDING);
    // filter_hkbuildinglevel, numbered 27, sits between the activity and fragment layouts in this
    // table, the same way it does among the constants and the cases.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.filter_hkbuildinglevel, LAYOUT_FILTERHKBUILDINGLEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.fragment_building_level, LAYOUT_FRAGMENTBUILDINGLEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.fragment_general, LAYOUT_FRAGMENTGENERAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.fragment_landlord_infomation, LAYOUT_FRAGMENTLANDLORDINFOMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.fragment_osg_building, LAYOUT_FRAGMENTOSGBUILDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.fragment_osg_deal, LAYOUT_FRAGMENTOSGDEAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.fragment_osg_delal1, LAYOUT_FRAGMENTOSGDELAL1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.fragment_osghome, LAYOUT_FRAGMENTOSGHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.fragment_osgmap, LAYOUT_FRAGMENTOSGMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.fragment_owned_properties, LAYOUT_FRAGMENTOWNEDPROPERTIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.fragment_range, LAYOUT_FRAGMENTRANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.fragment_sales_tracking, LAYOUT_FRAGMENTSALESTRACKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.item_available_permises, LAYOUT_ITEMAVAILABLEPERMISES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.item_available_permises2, LAYOUT_ITEMAVAILABLEPERMISES2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.item_collection_company, LAYOUT_ITEMCOLLECTIONCOMPANY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.item_collection_stock, LAYOUT_ITEMCOLLECTIONSTOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.item_company_level, LAYOUT_ITEMCOMPANYLEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.item_contact, LAYOUT_ITEMCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.item_dkjh, LAYOUT_ITEMDKJH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.item_favorites_stock, LAYOUT_ITEMFAVORITESSTOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.item_landlird_history_contact, LAYOUT_ITEMLANDLIRDHISTORYCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.item_landlord_owner, LAYOUT_ITEMLANDLORDOWNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.item_owned_property, LAYOUT_ITEMOWNEDPROPERTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.item_pobrc, LAYOUT_ITEMPOBRC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.item_stock_level, LAYOUT_ITEMSTOCKLEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.item_track, LAYOUT_ITEMTRACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.order_by_filter, LAYOUT_ORDERBYFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.osg_building_orderby, LAYOUT_OSGBUILDINGORDERBY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.osg_filter_area, LAYOUT_OSGFILTERAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.osg_filter_district, LAYOUT_OSGFILTERDISTRICT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.osg_filter_industrys, LAYOUT_OSGFILTERINDUSTRYS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.osg_filter_more, LAYOUT_OSGFILTERMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.osg_filter_price, LAYOUT_OSGFILTERPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.osg_filter_tag, LAYOUT_OSGFILTERTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.osg_filter_type, LAYOUT_OSGFILTERTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.popwindow_company_filter, LAYOUT_POPWINDOWCOMPANYFILTER);
    // This is the last of the 63 puts. After the block finishes, the table is never written again,
    // so concurrent reads from getDataBinder see a fixed mapping.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnovex.ebroker.R.layout.popwindow_stock_filter, LAYOUT_POPWINDOWSTOCKFILTER);
  }

  /**
   * Returns a new binding for a single root view, or null when layoutId is not one of the 63
   * layouts known here. Example: for R.layout.item_track the lookup yields 52, so case
   * LAYOUT_ITEMTRACK runs. If the view's tag is "layout/item_track_0", an ItemTrackBindingImpl
   * wrapping that view is returned. Any other non-null tag throws IllegalArgumentException, and a
   * null tag throws RuntimeException. The DataBindingComponent is passed straight into the
   * constructor unchanged.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an id absent from the table, SparseIntArray.get returns its default of 0, which sends
    // control past the whole block to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout id is known to be one of the 63. An unknown layout
      // therefore never requires a tagged view.
      final Object tag = view.getTag();
      // A null tag is rejected for every known layout before the switch runs. It gets a plain
      // RuntimeException, not the IllegalArgumentException that a wrong tag gets below, so callers
      // can tell the two failures apart by type.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case below follows one pattern: compare the tag with a single literal, then either
      // construct the binding or throw. No case returns null, so a known layout with a bad tag
      // always fails loudly instead of silently yielding no binding.
      switch(localizedLayoutId) {
        // Local number 1. In each case, the constant, the tag literal, and the BindingImpl class
        // name all derive from the same layout name, activity_building_name here.
        case  LAYOUT_ACTIVITYBUILDINGNAME: {
          // The literal is placed first, so equals works even when the tag is not a String. An
          // Integer tag, for example, compares false and falls through to the throw instead of
          // raising a ClassCastException. The match is exact and case-sensitive, including the
          // "_0" suffix.
          if ("layout/activity_building_name_0".equals(tag)) {
            return new ActivityBuildingNameBindingImpl(component, view);
          }
          // The message includes the received tag, so a mismatch shows the actual value in the
          // stack trace. That is useful when a view inflated from one layout is passed with
          // another layout's id.
          throw new IllegalArgumentException("The tag for activity_building_name is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACT: {
          if ("layout/activity_contact_0".equals(tag)) {
            return new ActivityContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDAIKANFANKUI: {
          if ("layout/activity_dai_kan_fan_kui_0".equals(tag)) {
            return new ActivityDaiKanFanKuiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dai_kan_fan_kui is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDAIKANJIHUA: {
          if ("layout/activity_dai_kan_ji_hua_0".equals(tag)) {
            return new ActivityDaiKanJiHuaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dai_kan_ji_hua is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDIRECTORYDATA: {
          if ("layout/activity_directory_data_0".equals(tag)) {
            return new ActivityDirectoryDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_directory_data is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITTAKELOOK: {
          if ("layout/activity_edit_take_look_0".equals(tag)) {
            return new ActivityEditTakeLookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_take_look is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITTAKELOOKFEEDBACK: {
          if ("layout/activity_edit_take_look_feedback_0".equals(tag)) {
            return new ActivityEditTakeLookFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_take_look_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILTER: {
          if ("layout/activity_filter_0".equals(tag)) {
            return new ActivityFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILTERDISTRICT: {
          if ("layout/activity_filter_district_0".equals(tag)) {
            return new ActivityFilterDistrictBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_filter_district is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILTERHKBUILDING: {
          if ("layout/activity_filter_hkbuilding_0".equals(tag)) {
            return new ActivityFilterHkbuildingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_filter_hkbuilding is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILTERPROJECTS: {
          if ("layout/activity_filter_projects_0".equals(tag)) {
            return new ActivityFilterProjectsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_filter_projects is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYFAVORITESLIST: {
          if ("layout/activity_my_favorites_list_0".equals(tag)) {
            return new ActivityMyFavoritesListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_favorites_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWLIST: {
          if ("layout/activity_new_list_0".equals(tag)) {
            return new ActivityNewListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOSG: {
          if ("layout/activity_osg_0".equals(tag)) {
            return new ActivityOsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_osg is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOSGDEAL: {
          if ("layout/activity_osg_deal_0".equals(tag)) {
            return new ActivityOsgDealBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_osg_deal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOSGMAP: {
          if ("layout/activity_osg_map_0".equals(tag)) {
            return new ActivityOsgMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_osg_map is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOSGSELECTCITY: {
          if ("layout/activity_osg_select_city_0".equals(tag)) {
            return new ActivityOsgSelectCityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_osg_select_city is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROJECTTHAN: {
          if ("layout/activity_project_than_0".equals(tag)) {
            return new ActivityProjectThanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_project_than is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUBLICBUILDINGNAMELIST: {
          if ("layout/activity_public_building_name_list_0".equals(tag)) {
            return new ActivityPublicBuildingNameListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_public_building_name_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPORTLIST: {
          if ("layout/activity_report_list_0".equals(tag)) {
            return new ActivityReportListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_report_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCORETEMPLATELIST: {
          if ("layout/activity_score_template_list_0".equals(tag)) {
            return new ActivityScoreTemplateListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_score_template_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHCOMPANY: {
          if ("layout/activity_search_company_0".equals(tag)) {
            return new ActivitySearchCompanyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_company is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTSCORESHEETITEM: {
          if ("layout/activity_select_score_sheet_item_0".equals(tag)) {
            return new ActivitySelectScoreSheetItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_score_sheet_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTOCKLEVELINFO: {
          if ("layout/activity_stock_level_info_0".equals(tag)) {
            return new ActivityStockLevelInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_stock_level_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTAKELOOKDETAIL: {
          if ("layout/activity_take_look_detail_0".equals(tag)) {
            return new ActivityTakeLookDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_take_look_detail is invalid. Received: " + tag);
        }
        // The dialog layout goes through exactly the same tag check as the activity and fragment
        // layouts. Nothing in this mapper treats dialogs, items, or filters differently.
        case  LAYOUT_DIALOGEDITTAKELOOKBUILDING: {
          if ("layout/dialog_edit_take_look_building_0".equals(tag)) {
            return new DialogEditTakeLookBuildingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_edit_take_look_building is invalid. Received: " + tag);
        }
        case  LAYOUT_FILTERHKBUILDINGLEVEL: {
          if ("layout/filter_hkbuildinglevel_0".equals(tag)) {
            return new FilterHkbuildinglevelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for filter_hkbuildinglevel is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBUILDINGLEVEL: {
          if ("layout/fragment_building_level_0".equals(tag)) {
            return new FragmentBuildingLevelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_building_level is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGENERAL: {
          if ("layout/fragment_general_0".equals(tag)) {
            return new FragmentGeneralBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_general is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLANDLORDINFOMATION: {
          if ("layout/fragment_landlord_infomation_0".equals(tag)) {
            return new FragmentLandlordInfomationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_landlord_infomation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOSGBUILDING: {
          if ("layout/fragment_osg_building_0".equals(tag)) {
            return new FragmentOsgBuildingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_osg_building is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOSGDEAL: {
          if ("layout/fragment_osg_deal_0".equals(tag)) {
            return new FragmentOsgDealBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_osg_deal is invalid. Received: " + tag);
        }
        // fragment_osg_delal1 (33) and fragment_osg_deal (32) are separate layouts with separate
        // tags and separate classes. Because each tag literal is compared exactly, a view tagged
        // for one of them throws if it is passed under the other's id.
        case  LAYOUT_FRAGMENTOSGDELAL1: {
          if ("layout/fragment_osg_delal1_0".equals(tag)) {
            return new FragmentOsgDelal1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_osg_delal1 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOSGHOME: {
          if ("layout/fragment_osghome_0".equals(tag)) {
            return new FragmentOsghomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_osghome is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOSGMAP: {
          if ("layout/fragment_osgmap_0".equals(tag)) {
            return new FragmentOsgmapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_osgmap is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOWNEDPROPERTIES: {
          if ("layout/fragment_owned_properties_0".equals(tag)) {
            return new FragmentOwnedPropertiesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_owned_properties is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRANGE: {
          if ("layout/fragment_range_0".equals(tag)) {
            return new FragmentRangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_range is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSALESTRACKING: {
          if ("layout/fragment_sales_tracking_0".equals(tag)) {
            return new FragmentSalesTrackingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sales_tracking is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAVAILABLEPERMISES: {
          if ("layout/item_available_permises_0".equals(tag)) {
            return new ItemAvailablePermisesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_available_permises is invalid. Received: " + tag);
        }
        // Case 40 expects the permises2 tag and builds ItemAvailablePermises2BindingImpl. Passing
        // a view tagged "layout/item_available_permises_0" with this layout's id throws here
        // rather than binding the wrong class.
        case  LAYOUT_ITEMAVAILABLEPERMISES2: {
          if ("layout/item_available_permises2_0".equals(tag)) {
            return new ItemAvailablePermises2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_available_permises2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOLLECTIONCOMPANY: {
          if ("layout/item_collection_company_0".equals(tag)) {
            return new ItemCollectionCompanyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_collection_company is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOLLECTIONSTOCK: {
          if ("layout/item_collection_stock_0".equals(tag)) {
            return new ItemCollectionStockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_collection_stock is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMPANYLEVEL: {
          if ("layout/item_company_level_0".equals(tag)) {
            return new ItemCompanyLevelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_company_level is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTACT: {
          if ("layout/item_contact_0".equals(tag)) {
            return new ItemContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDKJH: {
          if ("layout/item_dkjh_0".equals(tag)) {
            return new ItemDkjhBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dkjh is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFAVORITESSTOCK: {
          if ("layout/item_favorites_stock_0".equals(tag)) {
            return new ItemFavoritesStockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_favorites_stock is invalid. Received: " + tag);
        }
        // The spelling item_landlird appears in the layout name, the tag literal, the
        // InnerLayoutIdLookup key, and the class name alike. Renaming it in only one place breaks
        // the match between them.
        case  LAYOUT_ITEMLANDLIRDHISTORYCONTACT: {
          if ("layout/item_landlird_history_contact_0".equals(tag)) {
            return new ItemLandlirdHistoryContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_landlird_history_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLANDLORDOWNER: {
          if ("layout/item_landlord_owner_0".equals(tag)) {
            return new ItemLandlordOwnerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_landlord_owner is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOWNEDPROPERTY: {
          if ("layout/item_owned_property_0".equals(tag)) {
            return new ItemOwnedPropertyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_owned_property is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOBRC: {
          if ("layout/item_pobrc_0".equals(tag)) {
            return new ItemPobrcBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pobrc is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTOCKLEVEL: {
          if ("layout/item_stock_level_0".equals(tag)) {
            return new ItemStockLevelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_stock_level is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRACK: {
          if ("layout/item_track_0".equals(tag)) {
            return new ItemTrackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_track is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERBYFILTER: {
          if ("layout/order_by_filter_0".equals(tag)) {
            return new OrderByFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_by_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_OSGBUILDINGORDERBY: {
          if ("layout/osg_building_orderby_0".equals(tag)) {
            return new OsgBuildingOrderbyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for osg_building_orderby is invalid. Received: " + tag);
        }
        case  LAYOUT_OSGFILTERAREA: {
          if ("layout/osg_filter_area_0".equals(tag)) {
            return new OsgFilterAreaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for osg_filter_area is invalid. Received: " + tag);
        }
        case  LAYOUT_OSGFILTERDISTRICT: {
          if ("layout/osg_filter_district_0".equals(tag)) {
            return new OsgFilterDistrictBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for osg_filter_district is invalid. Received: " + tag);
        }
        case  LAYOUT_OSGFILTERINDUSTRYS: {
          if ("layout/osg_filter_industrys_0".equals(tag)) {
            return new OsgFilterIndustrysBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for osg_filter_industrys is invalid. Received: " + tag);
        }
        case  LAYOUT_OSGFILTERMORE: {
          if ("layout/osg_filter_more_0".equals(tag)) {
            return new OsgFilterMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for osg_filter_more is invalid. Received: " + tag);
        }
        case  LAYOUT_OSGFILTERPRICE: {
          if ("layout/osg_filter_price_0".equals(tag)) {
            return new OsgFilterPriceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for osg_filter_price is invalid. Received: " + tag);
        }
        case  LAYOUT_OSGFILTERTAG: {
          if ("layout/osg_filter_tag_0".equals(tag)) {
            return new OsgFilterTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for osg_filter_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_OSGFILTERTYPE: {
          if ("layout/osg_filter_type_0".equals(tag)) {
            return new OsgFilterTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for osg_filter_type is invalid. Received: " + tag);
        }
        case  LAYOUT_POPWINDOWCOMPANYFILTER: {
          if ("layout/popwindow_company_filter_0".equals(tag)) {
            return new PopwindowCompanyFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popwindow_company_filter is invalid. Received: " + tag);
        }
        // Local number 63, the last case. A layout added after this needs its own case here, or
        // its valid views will reach return null below.
        case  LAYOUT_POPWINDOWSTOCKFILTER: {
          if ("layout/popwindow_stock_filter_0".equals(tag)) {
            return new PopwindowStockFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popwindow_stock_filter is invalid. Received: " + tag);
        }
      }
    }
    // This line is reached only when localizedLayoutId is 0. Every one of the 63 cases either
    // returns or throws, so no known layout falls through to it.
    return null;
  }

  /**
   * An overload that takes an array of root views, reads the tag from the first one, and uses the
   * same lookup table as the single-view method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup. Even a known layout id raises no
    // exception in that case, unlike a null tag further down.
    if(views == null || views.length == 0) {
        return null;
    }
    // This is the same resource-to-local translation as in the single-view overload, so an unknown
    // layoutId again gives 0 and ends at return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the tags of the remaining views are not examined. A
      // null tag on views[0] still throws for any known layout.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases. For any known layout whose first view carries a tag, the method
      // therefore ends at return null, and none of the 63 layouts is bound through this overload.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Maps a root-view tag back to a layout resource id, the reverse of the check in getDataBinder.
   * Example: "layout/item_track_0" gives R.layout.item_track. Passing that id and a view with the
   * same tag to getDataBinder reaches case 52 and builds ItemTrackBindingImpl. A return value of 0
   * signals an unknown tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once. This short-circuits before InnerLayoutIdLookup is touched, so
    // its class is not initialised just to answer a null query.
    if (tag == null) {
      return 0;
    }
    // The first access to sKeys triggers class initialisation of InnerLayoutIdLookup, which runs
    // its static block and fills all 63 entries before get executes.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only on the non-null branch, so an unknown key cannot cause a
    // NullPointerException. Any tag without an exact key, such as "layout/item_track_1", returns
    // 0, because every key here ends in "_0".
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name registered under localId in InnerBrLookup, or null when no name is
   * registered.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key. Ids outside 0 to 5 therefore give null,
    // which is passed straight to the caller without a default or an exception.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the other mappers this one relies on. Here that is exactly one, from the androidx
   * databinding base adapters library.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A fresh instance is built on every call; this method caches nothing, so repeated calls
    // return separate lists and separate mapper objects.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the binding variable names keyed by their integer ids, and is read only by
   * convertBrIdToString. As a nested class, its table is built the first time convertBrIdToString
   * touches sKeys, not when DataBinderMapperImpl loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 6 equals the number of entries put below, so the array does not grow during
     * initialisation.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Keys run from 0 to 5 without gaps. A new variable name needs an unused id here, and
      // convertBrIdToString returns null for any id that has no entry.
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "contact");
      sKeys.put(3, "info");
      sKeys.put(4, "item");
      // This is the last of the six names. Each put is a plain write, so a repeated id would
      // replace the earlier name.
      sKeys.put(5, "landlordOwner");
    }
  }

  /**
   * Holds the tag-to-layout table that getLayoutId uses. Because it sits in a nested class, the
   * map is built on the first getLayoutId call with a non-null tag, rather than when the outer
   * class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keyed by tag string, with R.layout resource ids as values, the same ids
     * INTERNAL_LAYOUT_ID_LOOKUP takes as keys. Chained together, the two tables lead from a tag to
     * a local number and so to one case of the switch.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(63);

    static {
      // Each key here must be identical to the literal compared in the matching case of
      // getDataBinder. If one changes without the other, getLayoutId and getDataBinder disagree
      // about which tags are valid.
      sKeys.put("layout/activity_building_name_0", com.galnovex.ebroker.R.layout.activity_building_name);
      sKeys.put("layout/activity_contact_0", com.galnovex.ebroker.R.layout.activity_contact);
      sKeys.put("layout/activity_dai_kan_fan_kui_0", com.galnovex.ebroker.R.layout.activity_dai_kan_fan_kui);
      sKeys.put("layout/activity_dai_kan_ji_hua_0", com.galnovex.ebroker.R.layout.activity_dai_kan_ji_hua);
      sKeys.put("layout/activity_directory_data_0", com.galnovex.ebroker.R.layout.activity_directory_data);
      sKeys.put("layout/activity_edit_take_look_0", com.galnovex.ebroker.R.layout.activity_edit_take_look);
      sKeys.put("layout/activity_edit_take_look_feedback_0", com.galnovex.ebroker.R.layout.activity_edit_take_look_feedback);
      sKeys.put("layout/activity_filter_0", com.galnovex.ebroker.R.layout.activity_filter);
      sKeys.put("layout/activity_filter_district_0", com.galnovex.ebroker.R.layout.activity_filter_district);
      sKeys.put("layout/activity_filter_hkbuilding_0", com.galnovex.ebroker.R.layout.activity_filter_hkbuilding);
      sKeys.put("layout/activity_filter_projects_0", com.galnovex.ebroker.R.layout.activity_filter_projects);
      sKeys.put("layout/activity_my_favorites_list_0", com.galnovex.ebroker.R.layout.activity_my_favorites_list);
      sKeys.put("layout/activity_new_list_0", com.galnovex.ebroker.R.layout.activity_new_list);
      sKeys.put("layout/activity_osg_0", com.galnovex.ebroker.R.layout.activity_osg);
      sKeys.put("layout/activity_osg_deal_0", com.galnovex.ebroker.R.layout.activity_osg_deal);
      sKeys.put("layout/activity_osg_map_0", com.galnovex.ebroker.R.layout.activity_osg_map);
      sKeys.put("layout/activity_osg_select_city_0", com.galnovex.ebroker.R.layout.activity_osg_select_city);
      sKeys.put("layout/activity_project_than_0", com.galnovex.ebroker.R.layout.activity_project_than);
      sKeys.put("layout/activity_public_building_name_list_0", com.galnovex.ebroker.R.layout.activity_public_building_name_list);
      sKeys.put("layout/activity_report_list_0", com.galnovex.ebroker.R.layout.activity_report_list);
      sKeys.put("layout/activity_score_template_list_0", com.galnovex.ebroker.R.layout.activity_score_template_list);
      sKeys.put("layout/activity_search_company_0", com.galnovex.ebroker.R.layout.activity_search_company);
      sKeys.put("layout/activity_select_score_sheet_item_0", com.galnovex.ebroker.R.layout.activity_select_score_sheet_item);
      sKeys.put("layout/activity_stock_level_info_0", com.galnovex.ebroker.R.layout.activity_stock_level_info);
      sKeys.put("layout/activity_take_look_detail_0", com.galnovex.ebroker.R.layout.activity_take_look_detail);
      sKeys.put("layout/dialog_edit_take_look_building_0", com.galnovex.ebroker.R.layout.dialog_edit_take_look_building);
      sKeys.put("layout/filter_hkbuildinglevel_0", com.galnovex.ebroker.R.layout.filter_hkbuildinglevel);
      sKeys.put("layout/fragment_building_level_0", com.galnovex.ebroker.R.layout.fragment_building_level);
      sKeys.put("layout/fragment_general_0", com.galnovex.ebroker.R.layout.fragment_general);
      sKeys.put("layout/fragment_landlord_infomation_0", com.galnovex.ebroker.R.layout.fragment_landlord_infomation);
      sKeys.put("layout/fragment_osg_building_0", com.galnovex.ebroker.R.layout.fragment_osg_building);
      sKeys.put("layout/fragment_osg_deal_0", com.galnovex.ebroker.R.layout.fragment_osg_deal);
      sKeys.put("layout/fragment_osg_delal1_0", com.galnovex.ebroker.R.layout.fragment_osg_delal1);
      sKeys.put("layout/fragment_osghome_0", com.galnovex.ebroker.R.layout.fragment_osghome);
      sKeys.put("layout/fragment_osgmap_0", com.galnovex.ebroker.R.layout.fragment_osgmap);
      sKeys.put("layout/fragment_owned_properties_0", com.galnovex.ebroker.R.layout.fragment_owned_properties);
      sKeys.put("layout/fragment_range_0", com.galnovex.ebroker.R.layout.fragment_range);
      sKeys.put("layout/fragment_sales_tracking_0", com.galnovex.ebroker.R.layout.fragment_sales_tracking);
      sKeys.put("layout/item_available_permises_0", com.galnovex.ebroker.R.layout.item_available_permises);
      sKeys.put("layout/item_available_permises2_0", com.galnovex.ebroker.R.layout.item_available_permises2);
      sKeys.put("layout/item_collection_company_0", com.galnovex.ebroker.R.layout.item_collection_company);
      sKeys.put("layout/item_collection_stock_0", com.galnovex.ebroker.R.layout.item_collection_stock);
      sKeys.put("layout/item_company_level_0", com.galnovex.ebroker.R.layout.item_company_level);
      sKeys.put("layout/item_contact_0", com.galnovex.ebroker.R.layout.item_contact);
      sKeys.put("layout/item_dkjh_0", com.galnovex.ebroker.R.layout.item_dkjh);
      sKeys.put("layout/item_favorites_stock_0", com.galnovex.ebroker.R.layout.item_favorites_stock);
      sKeys.put("layout/item_landlird_history_contact_0", com.galnovex.ebroker.R.layout.item_landlird_history_contact);
      sKeys.put("layout/item_landlord_owner_0", com.galnovex.ebroker.R.layout.item_landlord_owner);
      sKeys.put("layout/item_owned_property_0", com.galnovex.ebroker.R.layout.item_owned_property);
      sKeys.put("layout/item_pobrc_0", com.galnovex.ebroker.R.layout.item_pobrc);
      sKeys.put("layout/item_stock_level_0", com.galnovex.ebroker.R.layout.item_stock_level);
      sKeys.put("layout/item_track_0", com.galnovex.ebroker.R.layout.item_track);
      sKeys.put("layout/order_by_filter_0", com.galnovex.ebroker.R.layout.order_by_filter);
      sKeys.put("layout/osg_building_orderby_0", com.galnovex.ebroker.R.layout.osg_building_orderby);
      sKeys.put("layout/osg_filter_area_0", com.galnovex.ebroker.R.layout.osg_filter_area);
      sKeys.put("layout/osg_filter_district_0", com.galnovex.ebroker.R.layout.osg_filter_district);
      sKeys.put("layout/osg_filter_industrys_0", com.galnovex.ebroker.R.layout.osg_filter_industrys);
      sKeys.put("layout/osg_filter_more_0", com.galnovex.ebroker.R.layout.osg_filter_more);
      sKeys.put("layout/osg_filter_price_0", com.galnovex.ebroker.R.layout.osg_filter_price);
      sKeys.put("layout/osg_filter_tag_0", com.galnovex.ebroker.R.layout.osg_filter_tag);
      sKeys.put("layout/osg_filter_type_0", com.galnovex.ebroker.R.layout.osg_filter_type);
      sKeys.put("layout/popwindow_company_filter_0", com.galnovex.ebroker.R.layout.popwindow_company_filter);
      // The last of the 63 entries. After this block the map is only read, through getLayoutId.
      sKeys.put("layout/popwindow_stock_filter_0", com.galnovex.ebroker.R.layout.popwindow_stock_filter);
    }
  }
}
