/*
 * List dialog of actions for one photo, such as delete, rotate or set as main. The photo index
 * travels in the fragment arguments, so it survives recreation. A tapped row is turned into a
 * PhotoAction by its position and passed, with the row text and index, to a listener found through
 * FragmentListenerHelper.
 */
package pl.velvolin.fragments.postad.dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.avast.android.dialogs.core.BaseDialogFragment;
import com.avast.android.dialogs.fragment.ListDialogFragment;

import pl.norravia.android.fragments.FragmentListenerHelper;
import pl.velvolin.R;

public class PhotoDetailsDialogFragment extends ListDialogFragment {

    private static final String KEY_PHOTO_INDEX = "phoneno_key";
    /**
     * Row positions in the options list; fromPosition maps them to PhotoAction.
     */
    private static final int ACTION_PHOTO_DELETE = 0;
    private static final int ACTION_PHOTO_ROTATE = 1;
    private static final int ACTION_PHOTO_SET_AS_MAIN = 2;
    protected int photoIndex;

    public static PhotoDetailsDialogFragment newInstance(int photoIndex) {

        PhotoDetailsDialogFragment fragment = new PhotoDetailsDialogFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_PHOTO_INDEX, photoIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments photoIndex stays 0, which selects the main-photo option list.
        if (arguments != null) {
            photoIndex = arguments.getInt(KEY_PHOTO_INDEX);
        }
    }

    @Override
    protected BaseDialogFragment.Builder build(BaseDialogFragment.Builder builder) {

        int arrayId = R.array.photoEditOptions;

        // Index 0 is treated as the main photo and gets its own option array.
        if (photoIndex == 0) {
            arrayId = R.array.photoEditOptionsForMainPhoto;
        }

        final String values[] = getResources().getStringArray(arrayId);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.dialog_item_list, R.id.list_item_text, values);

        builder.setItems(adapter, 0, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                IPhotoListDialogListener listener = getDialogListener();
                if (listener != null) {
                    // Forwards the visible label, the action for the row position and the photo
                    // index. The dialog is dismissed only when a listener exists, so without one a
                    // tap leaves it open.
                    listener.onPhotoActionSelected(values[position], PhotoAction.fromPosition(position), photoIndex);
                    PhotoDetailsDialogFragment.this.dismiss();
                }
            }
        });

        return builder;
    }

    private IPhotoListDialogListener getDialogListener() {
        return FragmentListenerHelper.getListener(this, IPhotoListDialogListener.class);

    }

    public enum PhotoAction {
        Delete,
        Rotate,
        SetAsMain,
        None;

        /**
         * Positions 0, 1 and 2 map to Delete, Rotate and SetAsMain; any other position, e.g. 3,
         * yields None.
         */
        public static PhotoAction fromPosition(int position) {
            PhotoAction action;
            switch (position) {
                case ACTION_PHOTO_DELETE:
                    action = Delete;
                    break;

                case ACTION_PHOTO_ROTATE:
                    action = Rotate;
                    break;

                case ACTION_PHOTO_SET_AS_MAIN:
                    action = SetAsMain;
                    break;

                default:
                    action = None;
                    break;
            }
            return action;
        }
    }

    public interface IPhotoListDialogListener {
        void onPhotoActionSelected(String optionValue, PhotoAction action, int photoIndex);
    }
}
