/*
 * Turns an Android layout resource id plus the inflated root view into the matching data binding
 * object. It also answers the two reverse lookups the data binding library asks a mapper for: tag
 * string to layout id, and numeric binding-variable id to its name. getDataBinder reads the root
 * view's tag and checks it against the one tag string each known layout is expected to carry, so a
 * layout id and a view must agree before a binding is built. getLayoutId maps those same 40 tag
 * strings back to ids, and convertBrIdToString indexes a fixed name table. No instance state is
 * kept, and every result is computed from the arguments alone.
 */
package android.databinding;

import android.view.View;

import top.nortador.nw.app.R;
import top.nortador.nw.app.databinding.FragmentCartBinding;
import top.nortador.nw.app.databinding.FragmentCategoryBinding;
import top.nortador.nw.app.databinding.FragmentFindBinding;
import top.nortador.nw.app.databinding.FragmentFindRecyclerviewBinding;
import top.nortador.nw.app.databinding.FragmentHomeBinding;
import top.nortador.nw.app.databinding.FragmentMyBinding;
import top.nortador.nw.app.databinding.FragmentSeckillBinding;
import top.nortador.nw.app.databinding.FragmentStoreOrderBinding;
import top.nortador.nw.app.databinding.ItemAddressBinding;
import top.nortador.nw.app.databinding.ItemArticleBinding;
import top.nortador.nw.app.databinding.ItemCartBinding;
import top.nortador.nw.app.databinding.ItemCategoryGoodsBinding;
import top.nortador.nw.app.databinding.ItemCategoryPBinding;
import top.nortador.nw.app.databinding.ItemCouponBinding;
import top.nortador.nw.app.databinding.ItemDispatchBinding;
import top.nortador.nw.app.databinding.ItemExchangeOrderBinding;
import top.nortador.nw.app.databinding.ItemExchangeOrderGoodsBinding;
import top.nortador.nw.app.databinding.ItemFind1Binding;
import top.nortador.nw.app.databinding.ItemFind2Binding;
import top.nortador.nw.app.databinding.ItemHomeDisGoodsBinding;
import top.nortador.nw.app.databinding.ItemHomeRecGoodsBinding;
import top.nortador.nw.app.databinding.ItemImgBinding;
import top.nortador.nw.app.databinding.ItemMemberApplyBinding;
import top.nortador.nw.app.databinding.ItemMemberTeamBinding;
import top.nortador.nw.app.databinding.ItemNoticeBinding;
import top.nortador.nw.app.databinding.ItemOrderBinding;
import top.nortador.nw.app.databinding.ItemOrderRouteBinding;
import top.nortador.nw.app.databinding.ItemOrdersExchangeGoodsBinding;
import top.nortador.nw.app.databinding.ItemOrdersExchangeOgoodsBinding;
import top.nortador.nw.app.databinding.ItemOrdersGoodsBinding;
import top.nortador.nw.app.databinding.ItemRefundBinding;
import top.nortador.nw.app.databinding.ItemRefundPicBinding;
import top.nortador.nw.app.databinding.ItemSaleHistoryBinding;
import top.nortador.nw.app.databinding.ItemSeckillGoodsBinding;
import top.nortador.nw.app.databinding.ItemStoreOrderBinding;
import top.nortador.nw.app.databinding.ItemWalletRecordBinding;
import top.nortador.nw.app.databinding.UiMySalesBinding;
import top.nortador.nw.app.databinding.UiOrderDetailBinding;
import top.nortador.nw.app.databinding.UiOrderInvoceDetailBinding;
import top.nortador.nw.app.databinding.UiRefundInfoBinding;

/**
 * Extends the library's DataBinderMapper, so the library calls these overrides through that base
 * type. Each override is stateless and may be called in any order or from any number of places.
 */
class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Nothing to set up, since every lookup works only from its arguments and static tables.
   */
  public DataBinderMapperImpl() {
  }

  /**
   * Runs the layout id through eight switch statements in turn. A matching case either returns a
   * new binding or throws, while each empty default lets control pass to the next switch. Each
   * layout id appears in exactly one case across all eight, so at most one case can match, and
   * splitting the cases into groups does not change any result. An id found in none of them
   * reaches the final null return. The view and bindingComponent are handed to the binding
   * constructor as received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // First group: fragment_cart, fragment_category, fragment_find, fragment_find_recyclerview and
    // fragment_home.
    switch(layoutId) {
                case  R.layout.fragment_cart:{
          // The root view's tag is what ties the view to the named layout. Each case reads it once
          // and compares it as an Object, so a tag that is not a String simply fails the equals
          // test below and ends in the IllegalArgumentException.
          final Object tag = view.getTag();
          // A view with no tag at all is rejected with a RuntimeException rather than a null
          // result, so a caller can tell an untagged view apart from an unknown layout id.
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          // Only the exact string with the "_0" suffix is accepted, and equals is called on the
          // literal, so the outcome does not depend on the tag object's own equals. For example,
          // layoutId R.layout.fragment_cart with tag "layout/fragment_cart_0" builds a
          // FragmentCartBinding, while the same id with tag "layout/fragment_home_0" goes on to
          // the exception.
          if ("layout/fragment_cart_0".equals(tag)) {
            return new  FragmentCartBinding(bindingComponent, view);
          }
          // A tag that is present but different means the id and the view disagree; the message
          // carries the received tag so the mismatch can be traced to the inflated view.
          throw new IllegalArgumentException("The tag for fragment_cart is invalid. Received: " + tag);
        }
        case  R.layout.fragment_category:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_category_0".equals(tag)) {
            return new  FragmentCategoryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_category is invalid. Received: " + tag);
        }
        case  R.layout.fragment_find:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_find_0".equals(tag)) {
            return new  FragmentFindBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_find is invalid. Received: " + tag);
        }
        case  R.layout.fragment_find_recyclerview:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          // Matching is exact, not by prefix, so a view tagged "layout/fragment_find_0" is refused
          // here even though fragment_find is the start of this layout's name.
          if ("layout/fragment_find_recyclerview_0".equals(tag)) {
            return new  FragmentFindRecyclerviewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_find_recyclerview is invalid. Received: " + tag);
        }
        case  R.layout.fragment_home:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_home_0".equals(tag)) {
            return new  FragmentHomeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
      // Empty on purpose: an unmatched id leaves this switch and is tried against the next group
      // instead of returning early.
      default: {
      }
    }
    // Second group: fragment_seckill and fragment_store_order, with the same null check and exact
    // tag check as every other case.
    switch(layoutId) {
                case  R.layout.fragment_seckill:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_seckill_0".equals(tag)) {
            return new  FragmentSeckillBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_seckill is invalid. Received: " + tag);
        }
        case  R.layout.fragment_store_order:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_store_order_0".equals(tag)) {
            return new  FragmentStoreOrderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_store_order is invalid. Received: " + tag);
        }
      default: {
      }
    }
    // Third group: eleven item layouts, from item_address through item_find_2. For item_find_1 and
    // item_find_2 the expected tags are "layout/item_find_1_0" and "layout/item_find_2_0", so the
    // trailing "_0" comes after the digit in the layout name.
    switch(layoutId) {
                case  R.layout.item_address:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_address_0".equals(tag)) {
            return new  ItemAddressBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_address is invalid. Received: " + tag);
        }
        case  R.layout.item_article:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_article_0".equals(tag)) {
            return new  ItemArticleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_article is invalid. Received: " + tag);
        }
        case  R.layout.item_cart:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_cart_0".equals(tag)) {
            return new  ItemCartBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_cart is invalid. Received: " + tag);
        }
        case  R.layout.item_category_goods:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_category_goods_0".equals(tag)) {
            return new  ItemCategoryGoodsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_category_goods is invalid. Received: " + tag);
        }
        case  R.layout.item_category_p:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_category_p_0".equals(tag)) {
            return new  ItemCategoryPBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_category_p is invalid. Received: " + tag);
        }
        case  R.layout.item_coupon:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_coupon_0".equals(tag)) {
            return new  ItemCouponBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_coupon is invalid. Received: " + tag);
        }
        case  R.layout.item_dispatch:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_dispatch_0".equals(tag)) {
            return new  ItemDispatchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_dispatch is invalid. Received: " + tag);
        }
        case  R.layout.item_exchange_order:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_exchange_order_0".equals(tag)) {
            return new  ItemExchangeOrderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_exchange_order is invalid. Received: " + tag);
        }
        case  R.layout.item_exchange_order_goods:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_exchange_order_goods_0".equals(tag)) {
            return new  ItemExchangeOrderGoodsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_exchange_order_goods is invalid. Received: " + tag);
        }
        case  R.layout.item_find_1:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_find_1_0".equals(tag)) {
            return new  ItemFind1Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_find_1 is invalid. Received: " + tag);
        }
        case  R.layout.item_find_2:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_find_2_0".equals(tag)) {
            return new  ItemFind2Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_find_2 is invalid. Received: " + tag);
        }
      default: {
      }
    }
    // Fourth group: the two home goods item layouts, item_home_dis_goods and item_home_rec_goods.
    switch(layoutId) {
                case  R.layout.item_home_dis_goods:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_home_dis_goods_0".equals(tag)) {
            return new  ItemHomeDisGoodsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_home_dis_goods is invalid. Received: " + tag);
        }
        case  R.layout.item_home_rec_goods:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_home_rec_goods_0".equals(tag)) {
            return new  ItemHomeRecGoodsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_home_rec_goods is invalid. Received: " + tag);
        }
      default: {
      }
    }
    // Fifth group: item_img, item_member_apply, item_member_team, item_notice and item_order.
    // item_order is matched only on its own id and exact tag, so it never picks up a view tagged
    // for item_order_route, which is handled in the last group.
    switch(layoutId) {
                case  R.layout.item_img:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_img_0".equals(tag)) {
            return new  ItemImgBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_img is invalid. Received: " + tag);
        }
        case  R.layout.item_member_apply:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_member_apply_0".equals(tag)) {
            return new  ItemMemberApplyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_member_apply is invalid. Received: " + tag);
        }
        case  R.layout.item_member_team:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_member_team_0".equals(tag)) {
            return new  ItemMemberTeamBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_member_team is invalid. Received: " + tag);
        }
        case  R.layout.item_notice:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_notice_0".equals(tag)) {
            return new  ItemNoticeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_notice is invalid. Received: " + tag);
        }
        case  R.layout.item_order:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_order_0".equals(tag)) {
            return new  ItemOrderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_order is invalid. Received: " + tag);
        }
      default: {
      }
    }
    // Sixth group: item_orders_exchange_goods, item_orders_exchange_ogoods and item_orders_goods,
    // each checked against its own full tag.
    switch(layoutId) {
                case  R.layout.item_orders_exchange_goods:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_orders_exchange_goods_0".equals(tag)) {
            return new  ItemOrdersExchangeGoodsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_orders_exchange_goods is invalid. Received: " + tag);
        }
        case  R.layout.item_orders_exchange_ogoods:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_orders_exchange_ogoods_0".equals(tag)) {
            return new  ItemOrdersExchangeOgoodsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_orders_exchange_ogoods is invalid. Received: " + tag);
        }
        case  R.layout.item_orders_goods:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_orders_goods_0".equals(tag)) {
            return new  ItemOrdersGoodsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_orders_goods is invalid. Received: " + tag);
        }
      default: {
      }
    }
    // Seventh group: item_refund, item_refund_pic, item_sale_history, item_seckill_goods and
    // item_store_order.
    switch(layoutId) {
                case  R.layout.item_refund:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_refund_0".equals(tag)) {
            return new  ItemRefundBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_refund is invalid. Received: " + tag);
        }
        case  R.layout.item_refund_pic:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_refund_pic_0".equals(tag)) {
            return new  ItemRefundPicBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_refund_pic is invalid. Received: " + tag);
        }
        case  R.layout.item_sale_history:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_sale_history_0".equals(tag)) {
            return new  ItemSaleHistoryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_sale_history is invalid. Received: " + tag);
        }
        case  R.layout.item_seckill_goods:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_seckill_goods_0".equals(tag)) {
            return new  ItemSeckillGoodsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_seckill_goods is invalid. Received: " + tag);
        }
        case  R.layout.item_store_order:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_store_order_0".equals(tag)) {
            return new  ItemStoreOrderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_store_order is invalid. Received: " + tag);
        }
      default: {
      }
    }
    // Last group: fragment_my, two item layouts and four ui layouts. Each id matches only one case
    // anywhere in the method, so placing fragment_my here instead of with the other fragment
    // layouts has no effect on the outcome.
    switch(layoutId) {
                case  R.layout.fragment_my:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_my_0".equals(tag)) {
            return new  FragmentMyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my is invalid. Received: " + tag);
        }
        case  R.layout.item_order_route:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_order_route_0".equals(tag)) {
            return new  ItemOrderRouteBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_order_route is invalid. Received: " + tag);
        }
        case  R.layout.item_wallet_record:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_wallet_record_0".equals(tag)) {
            return new  ItemWalletRecordBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_wallet_record is invalid. Received: " + tag);
        }
        case  R.layout.ui_my_sales:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/ui_my_sales_0".equals(tag)) {
            return new  UiMySalesBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ui_my_sales is invalid. Received: " + tag);
        }
        case  R.layout.ui_order_detail:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/ui_order_detail_0".equals(tag)) {
            return new  UiOrderDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ui_order_detail is invalid. Received: " + tag);
        }
        case  R.layout.ui_order_invoce_detail:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/ui_order_invoce_detail_0".equals(tag)) {
            return new  UiOrderInvoceDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ui_order_invoce_detail is invalid. Received: " + tag);
        }
        case  R.layout.ui_refund_info:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/ui_refund_info_0".equals(tag)) {
            return new  UiRefundInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ui_refund_info is invalid. Received: " + tag);
        }
      default: {
      }
    }
    // Reached only when layoutId is none of the 40 ids above; the caller receives null rather than
    // an exception in that case.
    return null;
  }

  /**
   * This overload returns null for every input, so no layout here is resolved from an array of
   * root views. Every binding in this mapper comes only from the single-view overload above.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  /**
   * Reverse of getDataBinder: given a root view tag, it returns the layout resource id for which
   * getDataBinder accepts that same tag. All 40 tags listed here are strings getDataBinder checks.
   * So for any of them, calling getDataBinder with getLayoutId(tag) and a view carrying that tag
   * builds the matching binding instead of throwing.
   */
  @Override
  public int getLayoutId(String tag) {
    // Switching on a null String throws a NullPointerException, so null is turned into 0 first. 0
    // is never a valid Android resource id, which lets callers read it as "not found".
    if (tag == null) {
      return 0;
    }
    // A string switch compares by hash and then by equals, so the order of these cases does not
    // matter. Each tag must be spelled exactly, including the "_0" suffix.
    switch(tag) {
      case "layout/item_dispatch_0":
        return  R.layout.item_dispatch;
      case "layout/fragment_category_0":
        return  R.layout.fragment_category;
      case "layout/item_cart_0":
        return  R.layout.item_cart;
      case "layout/fragment_my_0":
        return  R.layout.fragment_my;
      case "layout/item_orders_exchange_goods_0":
        return  R.layout.item_orders_exchange_goods;
      case "layout/item_order_route_0":
        return  R.layout.item_order_route;
      case "layout/fragment_cart_0":
        return  R.layout.fragment_cart;
      case "layout/fragment_find_0":
        return  R.layout.fragment_find;
      case "layout/item_category_goods_0":
        return  R.layout.item_category_goods;
      case "layout/item_refund_0":
        return  R.layout.item_refund;
      case "layout/fragment_home_0":
        return  R.layout.fragment_home;
      case "layout/item_find_1_0":
        return  R.layout.item_find_1;
      case "layout/item_find_2_0":
        return  R.layout.item_find_2;
      case "layout/item_exchange_order_goods_0":
        return  R.layout.item_exchange_order_goods;
      case "layout/item_order_0":
        return  R.layout.item_order;
      case "layout/item_coupon_0":
        return  R.layout.item_coupon;
      case "layout/item_seckill_goods_0":
        return  R.layout.item_seckill_goods;
      case "layout/item_member_apply_0":
        return  R.layout.item_member_apply;
      case "layout/fragment_find_recyclerview_0":
        return  R.layout.fragment_find_recyclerview;
      case "layout/item_article_0":
        return  R.layout.item_article;
      case "layout/item_member_team_0":
        return  R.layout.item_member_team;
      case "layout/item_wallet_record_0":
        return  R.layout.item_wallet_record;
      case "layout/item_address_0":
        return  R.layout.item_address;
      case "layout/item_store_order_0":
        return  R.layout.item_store_order;
      case "layout/item_category_p_0":
        return  R.layout.item_category_p;
      case "layout/ui_refund_info_0":
        return  R.layout.ui_refund_info;
      case "layout/item_home_dis_goods_0":
        return  R.layout.item_home_dis_goods;
      case "layout/item_exchange_order_0":
        return  R.layout.item_exchange_order;
      case "layout/item_home_rec_goods_0":
        return  R.layout.item_home_rec_goods;
      case "layout/fragment_store_order_0":
        return  R.layout.fragment_store_order;
      case "layout/item_refund_pic_0":
        return  R.layout.item_refund_pic;
      case "layout/item_notice_0":
        return  R.layout.item_notice;
      case "layout/item_img_0":
        return  R.layout.item_img;
      case "layout/item_orders_exchange_ogoods_0":
        return  R.layout.item_orders_exchange_ogoods;
      case "layout/ui_order_detail_0":
        return  R.layout.ui_order_detail;
      case "layout/ui_my_sales_0":
        return  R.layout.ui_my_sales;
      case "layout/ui_order_invoce_detail_0":
        return  R.layout.ui_order_invoce_detail;
      case "layout/item_orders_goods_0":
        return  R.layout.item_orders_goods;
      case "layout/item_sale_history_0":
        return  R.layout.item_sale_history;
      case "layout/fragment_seckill_0":
        return  R.layout.fragment_seckill;
      // Unknown tags fall out here and share the null-tag result. That includes a known layout
      // name with another suffix, such as "layout/item_cart_1".
      default:
        break;
    }
    // 0 again marks that no layout carries this tag.
    return 0;
  }

  /**
   * Maps a small integer binding-variable id to its name by direct array indexing. The bounds test
   * makes out-of-range ids return null instead of throwing ArrayIndexOutOfBoundsException.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The table holds 18 names, so the valid range is 0 through 17. For example, localId 3 returns
    // "cart", while -1 or 18 returns null.
    if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
        return InnerBrLookup.sKeys[localId];
    }
    return null;
  }

  /**
   * Holder class for the name table. A nested class is initialized on first use, so the array is
   * built only when convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
    /**
     * Each name's position is the id it answers for: index 0 is "_all" and index 17 is "sale".
     * Inserting, removing or reordering an entry shifts the name returned for every id after it.
     */
    static String[] sKeys = new String[]{
      "_all"
      ,"address"
      ,"article"
      ,"cart"
      ,"category"
      ,"coupon"
      ,"dispatch"
      ,"goods"
      ,"inv"
      ,"invoice"
      ,"isInvalid"
      ,"item"
      ,"notice"
      ,"order"
      ,"record"
      ,"route"
      ,"rp"
      ,"sale"
      };
  }
}
