/*
 * Binds the fragment's view fields to views found by id in an inflated layout, and clears them
 * again. PersonageFragment calls ButterKnife.inject(this, view) in onCreateView, and ButterKnife
 * dispatches that call to inject here. inject looks up each id in the source through the finder,
 * casts the view to the field's declared type and stores it on the target. reset sets the same
 * nineteen fields back to null.
 */
package com.lorvotix.client.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.lorvotix.client.R;

public class PersonageFragment$$ViewInjector {
    /**
     * Every id must exist in the layout passed as source: findRequiredView fails with an error
     * that quotes the given description, for example "field 'memberRl'", when a view is absent. A
     * view whose class does not match the field's type fails at the cast with a
     * ClassCastException, so the layout and the field types must change together.
     */
    public static void inject(ButterKnife.Finder finder, PersonageFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.member_rl, "field 'memberRl'");
        target.memberRl = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.card_login_regist_rl, "field 'LoginRegistRl'");
        target.LoginRegistRl = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.name_layout, "field 'nameLayout'");
        target.nameLayout = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.card_logo_fl, "field 'cardLogoFl'");
        target.cardLogoFl = (FrameLayout) view;
        view = finder.findRequiredView(source, R.id.card_logo, "field 'cardLogo'");
        // card_logo has to be a CircularImageView in frg_personal, not just any ImageView, because
        // the field has that narrower type.
        target.cardLogo = (CircularImageView) view;
        view = finder.findRequiredView(source, R.id.user_point, "field 'UserPoint'");
        target.UserPoint = (TextView) view;
        view = finder.findRequiredView(source, R.id.user_name, "field 'UserName'");
        target.UserName = (TextView) view;
        view = finder.findRequiredView(source, R.id.login, "field 'loginBtn'");
        target.loginBtn = (TextView) view;
        view = finder.findRequiredView(source, R.id.regist, "field 'registBtn'");
        target.registBtn = (TextView) view;
        view = finder.findRequiredView(source, R.id.attention_layout, "field 'attentionRl'");
        target.attentionRl = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.lottery_layout, "field 'lotteryRl'");
        target.lotteryRl = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.prize_layout, "field 'prizeRl'");
        target.prizeRl = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.message_layout, "field 'messageRl'");
        target.messageRl = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.help_layout, "field 'helpRl'");
        target.helpRl = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.set_layout, "field 'setRl'");
        target.setRl = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.name_modify, "field 'mModifyName'");
        target.mModifyName = (ImageView) view;
        view = finder.findRequiredView(source, R.id.confirm, "field 'mConfirmModifyName'");
        target.mConfirmModifyName = (TextView) view;
        view = finder.findRequiredView(source, R.id.input_name, "field 'mInputName'");
        target.mInputName = (EditText) view;
        // line is stored as a plain View with no cast, so any view class is accepted for this id.
        view = finder.findRequiredView(source, R.id.line, "field 'line'");
        target.line = view;
    }

    /**
     * Nulls exactly the fields inject assigned, releasing the fragment's references to the views.
     * Until inject runs again, code that reads these fields, such as setupViews or showUserInfo,
     * would meet null.
     */
    public static void reset(PersonageFragment target) {
        target.memberRl = null;
        target.LoginRegistRl = null;
        target.nameLayout = null;
        target.cardLogoFl = null;
        target.cardLogo = null;
        target.UserPoint = null;
        target.UserName = null;
        target.loginBtn = null;
        target.registBtn = null;
        target.attentionRl = null;
        target.lotteryRl = null;
        target.prizeRl = null;
        target.messageRl = null;
        target.helpRl = null;
        target.setRl = null;
        target.mModifyName = null;
        target.mConfirmModifyName = null;
        target.mInputName = null;
        target.line = null;
    }
}
