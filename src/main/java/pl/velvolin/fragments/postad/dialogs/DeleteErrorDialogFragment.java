/*
 * Simple message dialog telling the user that a photo could not be removed because of a connection
 * error, closed with a single OK button.
 */
package pl.velvolin.fragments.postad.dialogs;

import android.view.View;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;

import pl.velvolin.R;

public class DeleteErrorDialogFragment extends SimpleDialogFragment {

    public static DeleteErrorDialogFragment newInstance() {

        return new DeleteErrorDialogFragment();
    }

    @Override
    protected Builder build(Builder builder) {

        builder.setMessage(getString(R.string.photo_connection_error_while_removing));
        builder.setNegativeButton(android.R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dismiss();
            }
        });
        return builder;
    }
}
