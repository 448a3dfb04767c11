/*
 * Gives typed access to the views of an expanded bet ticket on a ConstraintLayout root: an
 * auto-cash widget, cash-out and repeat buttons, a ticket image, a numeric keyboard, eight Groups
 * and many label and value TextViews. The caller creates and finds all views and passes them to
 * one constructor, which stores each in its field. The keyboard is exposed under two names. The
 * Groups let a whole row, such as bonus or payout, be shown or hidden with one visibility change.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import be.evvaria.meridianbet.shared.ui.view.widget.jalvedor.NumericTicketKeyboardWidget;
import be.evvaria.meridianbet.shared.ui.view.widget.ticket.TicketAutoCashWidget;

/**
 * Views of a layout, handed over by the code that inflated it.
 */
public final class MyBetsExpandedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A widget of this program; this field only exposes the instance, and its behaviour lives in its
   * own class.
   */
  public final TicketAutoCashWidget autoCashWidget;

  public final Button buttonCashOut;

  public final Button buttonRepeatTicket;

  public final ImageView imageTicket;

  public final NumericTicketKeyboardWidget numericKeyboard;

  /**
   * Same object as numericKeyboard; both names reach one NumericTicketKeyboardWidget, so a change
   * made through one is seen through the other.
   */
  public final NumericTicketKeyboardWidget keyboard;

  /**
   * Each Group here is a ConstraintLayout Group: setting its visibility applies to every view it
   * references, so a row's label and value vanish together.
   */
  public final Group groupBonus;

  public final Group groupCombinations;

  public final Group groupPotentialPayout;

  public final Group groupMaxPayoutTax;

  public final Group groupMaxPayout;

  public final Group groupMinPayoutTax;

  public final Group groupPayinTax;

  public final Group groupPayout;

  /**
   * Most text views come in name pairs, a Label view and its value view, for example
   * textStakeLabel and textStake; each is its own field so label and value can be set apart.
   */
  public final TextView textTotalOddLabel;

  public final TextView textTotalOdd;

  public final TextView textBonusValueLabel;

  public final TextView textBonusValue;

  /**
   * Unlike most text views here, textCashOut has no matching Label field.
   */
  public final TextView textCashOut;

  public final TextView textCombinationsLabel;

  public final TextView textCombinations;

  public final TextView textDateLabel;

  public final TextView textDate;

  public final TextView textMaxPayoutLabel;

  /**
   * The max and min payouts each carry their own tax label and value pair, separate from the plain
   * payout pair of the same name.
   */
  public final TextView textMaxPayoutTaxLabel;

  public final TextView textMaxPayoutTax;

  public final TextView textMaxPayout;

  public final TextView textMinPayoutLabel;

  public final TextView textMinPayoutTaxLabel;

  public final TextView textMinPayoutTax;

  public final TextView textMinPayout;

  /**
   * textNoBonusLabel and textNoBonus form their own pair, kept apart from the textBonusValue pair.
   */
  public final TextView textNoBonusLabel;

  public final TextView textNoBonus;

  public final TextView textPayinTaxLabel;

  public final TextView textPayinTax;

  public final TextView textPayoutLabel;

  public final TextView textPayout;

  public final TextView textStakeLabel;

  public final TextView textStake;

  public final TextView textStatusLabel;

  public final TextView textStatus;

  /**
   * Takes the root plus 40 views. The argument order must match the parameter list exactly: many
   * arguments share the TextView type, so swapping two compiles yet puts text in the wrong place.
   */
  public MyBetsExpandedBinding(@NonNull ConstraintLayout rootView, @NonNull TicketAutoCashWidget autoCashWidget, @NonNull Button buttonCashOut, @NonNull Button buttonRepeatTicket, @NonNull ImageView imageTicket, @NonNull NumericTicketKeyboardWidget numericKeyboard, @NonNull Group groupBonus, @NonNull Group groupCombinations, @NonNull Group groupPotentialPayout, @NonNull Group groupMaxPayoutTax, @NonNull Group groupMaxPayout, @NonNull Group groupMinPayoutTax, @NonNull Group groupPayinTax, @NonNull Group groupPayout, @NonNull TextView textTotalOddLabel, @NonNull TextView textTotalOdd, @NonNull TextView textBonusValueLabel, @NonNull TextView textBonusValue, @NonNull TextView textCashOut, @NonNull TextView textCombinationsLabel, @NonNull TextView textCombinations, @NonNull TextView textDateLabel, @NonNull TextView textDate, @NonNull TextView textMaxPayoutLabel, @NonNull TextView textMaxPayoutTaxLabel, @NonNull TextView textMaxPayoutTax, @NonNull TextView textMaxPayout, @NonNull TextView textMinPayoutLabel, @NonNull TextView textMinPayoutTaxLabel, @NonNull TextView textMinPayoutTax, @NonNull TextView textMinPayout, @NonNull TextView textNoBonusLabel, @NonNull TextView textNoBonus, @NonNull TextView textPayinTaxLabel, @NonNull TextView textPayinTax, @NonNull TextView textPayoutLabel, @NonNull TextView textPayout, @NonNull TextView textStakeLabel, @NonNull TextView textStake, @NonNull TextView textStatusLabel, @NonNull TextView textStatus) {
    this.rootView = rootView;
    this.autoCashWidget = autoCashWidget;
    this.buttonCashOut = buttonCashOut;
    this.buttonRepeatTicket = buttonRepeatTicket;
    this.imageTicket = imageTicket;
    this.numericKeyboard = numericKeyboard;
    this.keyboard = numericKeyboard;
    this.groupBonus = groupBonus;
    this.groupCombinations = groupCombinations;
    this.groupPotentialPayout = groupPotentialPayout;
    this.groupMaxPayoutTax = groupMaxPayoutTax;
    this.groupMaxPayout = groupMaxPayout;
    this.groupMinPayoutTax = groupMinPayoutTax;
    this.groupPayinTax = groupPayinTax;
    this.groupPayout = groupPayout;
    this.textTotalOddLabel = textTotalOddLabel;
    this.textTotalOdd = textTotalOdd;
    this.textBonusValueLabel = textBonusValueLabel;
    this.textBonusValue = textBonusValue;
    this.textCashOut = textCashOut;
    this.textCombinationsLabel = textCombinationsLabel;
    this.textCombinations = textCombinations;
    this.textDateLabel = textDateLabel;
    this.textDate = textDate;
    this.textMaxPayoutLabel = textMaxPayoutLabel;
    this.textMaxPayoutTaxLabel = textMaxPayoutTaxLabel;
    this.textMaxPayoutTax = textMaxPayoutTax;
    this.textMaxPayout = textMaxPayout;
    this.textMinPayoutLabel = textMinPayoutLabel;
    this.textMinPayoutTaxLabel = textMinPayoutTaxLabel;
    this.textMinPayoutTax = textMinPayoutTax;
    this.textMinPayout = textMinPayout;
    this.textNoBonusLabel = textNoBonusLabel;
    this.textNoBonus = textNoBonus;
    this.textPayinTaxLabel = textPayinTaxLabel;
    this.textPayinTax = textPayinTax;
    this.textPayoutLabel = textPayoutLabel;
    this.textPayout = textPayout;
    this.textStakeLabel = textStakeLabel;
    this.textStake = textStake;
    this.textStatusLabel = textStatusLabel;
    this.textStatus = textStatus;
  }

  /**
   * Returns the same ConstraintLayout given to the constructor, the view a host adds to its
   * hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
