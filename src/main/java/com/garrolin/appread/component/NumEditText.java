/*
 * An EditText that empties itself whenever its whole content becomes the single character "0". The
 * watcher is attached in the constructor, so every instance has this behaviour, including ones
 * inflated from XML.
 */
package com.garrolin.appread.component;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

public class NumEditText extends AppCompatEditText {

    public NumEditText(@NonNull Context context) {
        this(context, null);
    }

    public NumEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The watcher is added in the shared constructor, which the other two constructors
        // delegate to.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // a leading lone "0" is cleared
                if (start == 0 && TextUtils.equals(s.toString(), "0")) {
                    setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
