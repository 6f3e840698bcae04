/*
 * Fragment binding under a ScrollView root. inflate takes a parent and an attach flag, looks every
 * child up by id from that root and passes them to the constructor in a fixed order.
 */
package com.belvinex.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.belvinex.share.R;

/**
 * Binding for belvinex_fragment_subcribe: the membership state (with its dates, or the benefits), the two
 * payment buttons and the link to the official account.
 */
public final class BelvinexFragmentSubcribeBinding implements ViewBinding {
  public final ScrollView rootView;

  public final Button btnAlipay;

  public final LinearLayout llBenefits;

  public final LinearLayout llMemberTime;

  public final TextView tvEndTime;

  public final TextView tvFollow;

  public final TextView tvMembership;

  public final TextView tvStartTime;

  public final TextView tvSubscribe;

  public final Button tvWechat;

  /**
   * The ten views must come in the parameter order shown here. Several are TextViews, so swapping
   * two of them still compiles but binds the wrong views.
   */
  public BelvinexFragmentSubcribeBinding(ScrollView rootView, Button btnAlipay, LinearLayout llBenefits,
      LinearLayout llMemberTime, TextView tvEndTime, TextView tvFollow, TextView tvMembership, TextView tvStartTime,
      TextView tvSubscribe, Button tvWechat) {
    this.rootView = rootView;
    this.btnAlipay = btnAlipay;
    this.llBenefits = llBenefits;
    this.llMemberTime = llMemberTime;
    this.tvEndTime = tvEndTime;
    this.tvFollow = tvFollow;
    this.tvMembership = tvMembership;
    this.tvStartTime = tvStartTime;
    this.tvSubscribe = tvSubscribe;
    this.tvWechat = tvWechat;
  }

  public static BelvinexFragmentSubcribeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, LayoutInflater returns the parent rather than the inflated layout,
    // so the ScrollView cast holds only with false or with a ScrollView parent.
    View root = inflater.inflate(R.layout.belvinex_fragment_subcribe, parent, attachToParent);
    // The root cast requires belvinex_fragment_subcribe's top element to be a ScrollView.
    return new BelvinexFragmentSubcribeBinding((ScrollView) root, root.findViewById(R.id.btnAlipay),
        root.findViewById(R.id.llBenefits), root.findViewById(R.id.llMemberTime), root.findViewById(R.id.tvEndTime),
        root.findViewById(R.id.tvFollow), root.findViewById(R.id.tvMembership), root.findViewById(R.id.tvStartTime),
        root.findViewById(R.id.tvSubscribe), root.findViewById(R.id.tvWechat));
  }

  @Override // androidx.viewbinding.ViewBinding
  public View getRoot() {
    return this.rootView;
  }
}
