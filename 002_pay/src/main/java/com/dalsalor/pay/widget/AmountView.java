/*
 * A horizontal row of a minus button, a numeric EditText and a plus button, built in code with
 * sizes in dp. Every change of the amount goes through the text field: the buttons and
 * setGoods_storage only write text, and afterTextChanged parses it and clamps it with bound. Only
 * once the text equals the clamped value does afterTextChanged store it in amount and tell the
 * listener. So no other path changes amount, and an empty field keeps the last amount.
 */
package com.dalsalor.pay.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Quantity stepper: a minus button, a number field and a plus button. The amount stays between 1
 * and the stock set with setGoods_storage (0 when there is no stock).
 */
public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {

    /**
     * Starts at 1, and the constructor shows it in the field; only afterTextChanged changes it
     * later.
     */
    private int amount = 1;
    /**
     * Upper bound for amount; with a stock of 0, bound returns 0 for every input, because the
     * minimum is taken last.
     */
    private int goods_storage = 1;
    private OnAmountChangeListener mListener;

    private EditText etAmount;
    private Button btnDecrease;
    private Button btnIncrease;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int btnWidth = dp(32);
        int tvWidth = dp(48);
        int height = dp(32);

        btnDecrease = new Button(context);
        btnDecrease.setText("-");
        btnDecrease.setPadding(0, 0, 0, 0);
        btnDecrease.setOnClickListener(this);
        addView(btnDecrease, new LayoutParams(btnWidth, height));

        etAmount = new EditText(context);
        etAmount.setInputType(InputType.TYPE_CLASS_NUMBER);
        etAmount.setGravity(Gravity.CENTER);
        etAmount.setSingleLine(true);
        etAmount.setPadding(0, 0, 0, 0);
        // setText runs before addTextChangedListener, so this first text never reaches
        // afterTextChanged or the listener.
        etAmount.setText(String.valueOf(amount));
        etAmount.addTextChangedListener(this);
        addView(etAmount, new LayoutParams(tvWidth, height));

        btnIncrease = new Button(context);
        btnIncrease.setText("+");
        btnIncrease.setPadding(0, 0, 0, 0);
        btnIncrease.setOnClickListener(this);
        addView(btnIncrease, new LayoutParams(btnWidth, height));
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        this.mListener = onAmountChangeListener;
    }

    /**
     * Sets the stock, the upper bound of the amount; an amount already shown is brought within the
     * new bounds.
     */
    public void setGoods_storage(int goods_storage) {
        this.goods_storage = goods_storage;
        // Example: amount 5 and a new stock of 3 give bound 3, so the text becomes "3" and
        // afterTextChanged stores 3 and notifies.
        if (bound(amount) != amount) {
            etAmount.setText(String.valueOf(bound(amount)));
        }
    }

    public int getAmount() {
        return amount;
    }

    /**
     * True while the number field is empty (the user cleared it).
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(etAmount.getText().toString());
    }

    @Override
    public void onClick(View v) {
        if (v == btnDecrease) {
            // Minus stops at 1; the new text is stored by afterTextChanged, not here.
            if (amount > 1) {
                etAmount.setText(String.valueOf(amount - 1));
            }
        } else if (v == btnIncrease) {
            // Plus stops at the stock, so with a stock of 0 it does nothing.
            if (amount < goods_storage) {
                etAmount.setText(String.valueOf(amount + 1));
            }
        }
        etAmount.clearFocus();
    }

    private int bound(int value) {
        // Clamps to the range 1 to goods_storage; the minimum is applied last, so a stock below 1
        // wins. For example, bound(7) with a stock of 0 is 0.
        return Math.min(Math.max(value, 1), goods_storage);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty field is left alone so the user can clear it and type; amount keeps its last
        // value, and callers can detect this case with isEmpty.
        if (s.toString().isEmpty()) {
            return;
        }
        int value;
        try {
            // The field takes digits only, so parsing fails when the number is too large for an
            // int, e.g. "99999999999".
            value = Integer.parseInt(s.toString());
        } catch (NumberFormatException e) {
            // Text that does not parse is treated as the stock, so it ends up as the maximum.
            value = goods_storage;
        }
        int bounded = bound(value);
        // Example: with a stock of 10, typing "25" gives 10, and because "10" differs from "25"
        // the field is rewritten. "007" becomes "7" the same way.
        if (!String.valueOf(bounded).equals(s.toString())) {
            // Re-enters afterTextChanged with the bounded text, which then stands.
            etAmount.setText(String.valueOf(bounded));
            etAmount.setSelection(etAmount.getText().length());
            return;
        }
        // Reached only when the text already matches the clamped value, so the listener never sees
        // an out-of-range amount.
        amount = bounded;
        if (mListener != null) {
            mListener.onAmountChange(this, amount);
        }
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }
}
