/*
 * Attachment chooser list dialog. Its single row asks for a photo pick; the tap is forwarded to
 * the hosting activity and the parent fragment when they implement the listener interface, and
 * then the dialog dismisses. On every dismissal both hosts learn through onDialogDismiss whether a
 * pick was made. That flag is kept across instance-state saves so a recreated dialog reports the
 * same answer.
 */
package pl.velvolin.fragments.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.avast.android.dialogs.core.BaseDialogFragment;

import pl.velvolin.R;

public class PhotoOrOtherFileDialogFragment extends BaseListDialogFragment {


    /**
     * True once a row has been tapped; stays false when the dialog closes through Cancel or
     * otherwise.
     */
    private boolean dismissToPick=false;

    public static PhotoOrOtherFileDialogFragment newInstance() {
        PhotoOrOtherFileDialogFragment fragment = new PhotoOrOtherFileDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState!=null){
            // Restores the flag saved in onSaveInstanceState, so a dialog recreated after a pick
            // still reports true on dismissal.
            dismissToPick = savedInstanceState.getBoolean("dismissToPick");
        }
    }

    @Override
    protected BaseDialogFragment.Builder build(BaseDialogFragment.Builder builder) {
        builder.setTitle(getString(R.string.attach_file));
        // The item list holds one entry, so position 0 is the photo pick.
        String[] items = {getString(R.string.pick_photo)};

        builder.setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        builder.setItems(new ArrayAdapter<String>(getActivity(), R.layout.dialog_item_list, R.id.list_item_text
                ,items),0,new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // The pick callback runs first, then the flag is set, and then dismiss triggers
                // onDismiss, which reports true to the hosts.
                if (position==0){
                    onPhotoPick();
                    dismissToPick=true;
                } else if (position==1){
                    onOtherPick();
                    dismissToPick=true;
                }
                dismiss();
            }
        });

        return builder;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the flag under the same key that onActivityCreated reads.
        outState.putBoolean("dismissToPick",dismissToPick);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Both the activity and the parent fragment are told, so a host that implements the
        // interface at either level hears about every dismissal.
        super.onDismiss(dialog);
        FragmentActivity parentActivity =  getActivity();
        if (parentActivity!=null && parentActivity instanceof PhotoOrOtherFilePickDialogFragmentListener) {
            ((PhotoOrOtherFilePickDialogFragmentListener)parentActivity).onDialogDismiss(dismissToPick);
        }
        Fragment parentFragment  = getParentFragment();
        if (parentFragment!=null && parentFragment instanceof PhotoOrOtherFilePickDialogFragmentListener) {
            ((PhotoOrOtherFilePickDialogFragmentListener)parentFragment).onDialogDismiss(dismissToPick);
        }
    }

    /**
     * Forwards a photo pick to each host that implements the listener; a host that does not is
     * skipped without error.
     */
    private void onPhotoPick(){
        FragmentActivity parentActivity =  getActivity();
        if (parentActivity!=null && parentActivity instanceof PhotoOrOtherFilePickDialogFragmentListener)
            ((PhotoOrOtherFilePickDialogFragmentListener)parentActivity).onPhotoPick();
        Fragment parentFragment  = getParentFragment();
        if (parentFragment!=null && parentFragment instanceof PhotoOrOtherFilePickDialogFragmentListener)
            ((PhotoOrOtherFilePickDialogFragmentListener)parentFragment).onPhotoPick();
    }

    private void onOtherPick(){
        FragmentActivity parentActivity =  getActivity();
        if (parentActivity!=null && parentActivity instanceof PhotoOrOtherFilePickDialogFragmentListener)
            ((PhotoOrOtherFilePickDialogFragmentListener)parentActivity).onOtherFilePick();
        Fragment parentFragment  = getParentFragment();
        if (parentFragment!=null && parentFragment instanceof PhotoOrOtherFilePickDialogFragmentListener)
            ((PhotoOrOtherFilePickDialogFragmentListener)parentFragment).onOtherFilePick();
    }


    public interface PhotoOrOtherFilePickDialogFragmentListener{
        void onDialogDismiss(boolean makeAction);
        void onPhotoPick();
        void onOtherFilePick();
    }
}
