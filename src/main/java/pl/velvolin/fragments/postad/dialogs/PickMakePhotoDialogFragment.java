/*
 * Dialog that asks whether to take a new photo or choose one from the gallery. A tapped row is
 * forwarded to a listener found through FragmentListenerHelper, and then the dialog closes. A
 * cancel button closes it without notifying anyone.
 */
package pl.velvolin.fragments.postad.dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.avast.android.dialogs.core.BaseDialogFragment;

import pl.norravia.android.fragments.FragmentListenerHelper;
import pl.velvolin.R;
import pl.velvolin.fragments.dialogs.BaseListDialogFragment;

public class PickMakePhotoDialogFragment extends BaseListDialogFragment {


    public static PickMakePhotoDialogFragment newInstance() {

        // An empty arguments Bundle is attached, since this dialog needs no parameters.
        PickMakePhotoDialogFragment fragment = new PickMakePhotoDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected BaseDialogFragment.Builder build(BaseDialogFragment.Builder builder) {

        builder.setTitle(getString(R.string.photos_add_photo));

        // Row order matters: the click handler treats position 0 as capture and 1 as gallery.
        String[] values = new String[]{
                getString(R.string.photos_capture_new),
                getString(R.string.photos_from_gallery),
        };

        builder.setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PickMakePhotoDialogFragment.this.dismiss();
            }
        });

        builder.setItems(new ArrayAdapter<>(getActivity(), R.layout.dialog_item_list, R.id.list_item_text, values), 0, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int which, long id) {

                if (which == 0) {
                    onPhotoCapture();
                } else if (which == 1) {
                    onPhotoPick();
                }
                // Dismisses after any row, including one that matched neither branch.
                PickMakePhotoDialogFragment.this.dismiss();
            }
        });

        return builder;
    }

    /**
     * Does nothing when no listener is found; onPhotoCapture behaves the same way.
     */
    private void onPhotoPick() {
        PhotoPickCaptureDialogFragmentListener listener = getListener();
        if (listener != null) {
            listener.onPhotoPick();
        }
    }

    private void onPhotoCapture() {
        PhotoPickCaptureDialogFragmentListener listener = getListener();
        if (listener != null) {
            listener.onPhotoCapture();
        }
    }

    private PhotoPickCaptureDialogFragmentListener getListener() {
        return FragmentListenerHelper.getListener(this, PhotoPickCaptureDialogFragmentListener.class);
    }

    public interface PhotoPickCaptureDialogFragmentListener {
        void onPhotoCapture();

        void onPhotoPick();
    }
}
