/*
 * Wraps an input field and a list, and switches the list between two adapters depending on whether
 * the field is empty. Every text change is reported to the listener. A keyboard search, done or
 * Enter, or a tap on a row, submits the text through the same listener.
 */
package com.zenritia.find.subway.free.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenritia.find.subway.shanghai.free.R;

/**
 * Search bar: a text field with a list below it. The list shows the tips while the field is empty
 * and the auto-complete suggestions otherwise.
 */
public class SearchView extends LinearLayout {

    private EditText input;
    private ListView tipsList;
    private ArrayAdapter<String> tipsHintAdapter;
    private ArrayAdapter<String> autoCompleteAdapter;
    private SearchViewListener listener;

    public interface SearchViewListener {
        void onTextChanged(String text);

        void onSearchSubmit(String text);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.search_layout, this);
        input = findViewById(R.id.search_et_input);
        tipsList = findViewById(R.id.search_lv_tips);

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The listener hears the text before the list switches, so anything it loads into
                // the auto-complete adapter is already there when that adapter is shown. If no
                // adapter has been set for the current state, the list is given null and shows
                // nothing.
                String text = s.toString();
                if (listener != null) {
                    listener.onTextChanged(text);
                }
                tipsList.setAdapter(text.isEmpty() ? tipsHintAdapter : autoCompleteAdapter);
            }
        });
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the action so the keyboard does not handle it further;
                // other actions fall through with false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    submit();
                    return true;
                }
                return false;
            }
        });
        tipsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // setText fires afterTextChanged first, so the listener hears the row's text and
                // the list switches to suggestions before the submit.
                input.setText(parent.getAdapter().getItem(position).toString());
                submit();
            }
        });
    }

    private void submit() {
        if (listener != null) {
            listener.onSearchSubmit(input.getText().toString());
        }
    }

    public void setSearchViewListener(SearchViewListener listener) {
        this.listener = listener;
    }

    public void setTipsHintAdapter(ArrayAdapter<String> adapter) {
        tipsHintAdapter = adapter;
        // A hint adapter set while text is present is only stored; it shows once the field is
        // cleared.
        if (input.getText().length() == 0) {
            tipsList.setAdapter(adapter);
        }
    }

    public void setAutoCompleteAdapter(ArrayAdapter<String> adapter) {
        // Unlike the hint adapter, this never swaps the list at once; it takes effect at the next
        // text change.
        autoCompleteAdapter = adapter;
    }
}
