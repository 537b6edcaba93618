/*
 * Connects a CreateChannelActivity to the views of its layout. The constructor looks up the
 * portrait image and the two channel text fields and stores them in the activity's fields. It
 * wires a portrait click to portraitClick and each finished edit of the name and description
 * fields to inputChannelName and inputChannelDesc. Each view and watcher is also kept here so
 * unbind can detach exactly the listeners added and null the activity's fields. Binding happens
 * once in the constructor, and unbind may run only once after it.
 */
package cn.brimetec.chat.kit.channel;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.WfcBaseActivity_ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

public class CreateChannelActivity_ViewBinding extends WfcBaseActivity_ViewBinding {
    /**
     * Non-null from construction until unbind; unbind sets it to null, which is how a second
     * unbind is detected.
     */
    private CreateChannelActivity target;
    private View viewPortrait;
    private View view7f090537;
    private TextWatcher view7f090537TextWatcher;
    private View view7f09073b;
    private TextWatcher view7f09073bTextWatcher;

    public CreateChannelActivity_ViewBinding(CreateChannelActivity target) {
        // Uses the window's decor view as the lookup root, so every id in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public CreateChannelActivity_ViewBinding(final CreateChannelActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws when the id is not under source, using the quoted text in its
        // message; the cast on the next line also fails if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.portraitImageView, "method 'portraitClick'");
        target.portraitImageView = Utils.castView(view, R.id.portraitImageView, "field 'portraitImageView'", ImageView.class);
        // Kept so unbind can remove the click listener from this same view.
        viewPortrait = view;
        // The debouncing listener filters rapid repeat clicks, so portraitClick is not run several
        // times for one burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.portraitClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.channelNameTextInputEditText, "field 'nameInputEditText' and method 'inputChannelName'");
        target.nameInputEditText = Utils.castView(view, R.id.channelNameTextInputEditText, "field 'nameInputEditText'", TextInputEditText.class);
        view7f090537 = view;
        // Only afterTextChanged forwards anything; the other two callbacks are deliberately empty.
        view7f090537TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Receives the field's live Editable after every change, including changes made by
                // setText in code.
                target.inputChannelName(s);
            }
        };
        ((TextView) view).addTextChangedListener(view7f090537TextWatcher);
        view = Utils.findRequiredView(source, R.id.channelDescTextInputEditText, "field 'descInputEditText' and method 'inputChannelDesc'");
        target.descInputEditText = Utils.castView(view, R.id.channelDescTextInputEditText, "field 'descInputEditText'", TextInputEditText.class);
        view7f09073b = view;
        view7f09073bTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.inputChannelDesc(s);
            }
        };
        ((TextView) view).addTextChangedListener(view7f09073bTextWatcher);
    }

    @Override
    public void unbind() {
        CreateChannelActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.portraitImageView = null;
        target.nameInputEditText = null;
        target.descInputEditText = null;

        // Detaching listeners before dropping the references stops the views from calling back
        // into an activity whose bindings are cleared.
        viewPortrait.setOnClickListener(null);
        viewPortrait = null;
        ((TextView) view7f090537).removeTextChangedListener(view7f090537TextWatcher);
        view7f090537TextWatcher = null;
        view7f090537 = null;
        ((TextView) view7f09073b).removeTextChangedListener(view7f09073bTextWatcher);
        view7f09073bTextWatcher = null;
        view7f09073b = null;

        // The base class clears its own bindings only after this class has cleared the ones it
        // added.
        super.unbind();
    }
}
