/*
 * Base for the library's list dialogs. It lets the parent create the view, then swaps the list's
 * pressed highlight for a solid R.color.dialog_pressed fill, so subclasses only supply their items
 * through build.
 */
package pl.velvolin.fragments.dialogs;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.avast.android.dialogs.fragment.ListDialogFragment;

import pl.velvolin.R;

public abstract class BaseListDialogFragment extends ListDialogFragment {

	/** Array of states used for list item */
	private static final int[] pressedState = { android.R.attr.state_pressed };
	private static final int[] focusedState = { android.R.attr.state_focused };
	private static final int[] defaultState = { android.R.attr.state_enabled };

	@SuppressWarnings({ "deprecation", "ResourceType" })
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View v = super.onCreateView(inflater, container, savedInstanceState);
		
		//Changing default drawable in list pressed state.
		//List from DialogFragment have transparent color.
		ListView list = (ListView) v.findViewById(R.id.sdl_list);
		// When the created view has no sdl_list, it is returned untouched.
		if(list !=null){
			// A 1x1 bitmap set to the pressed color serves as a solid fill, because BitmapDrawable
			// stretches it across the whole pressed row.
			Bitmap b = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
			b.setPixel(0, 0, getResources().getColor(R.color.dialog_pressed)); 
			// Only the pressed state is registered, so rows in any other state draw no selector.
			StateListDrawable selector = new StateListDrawable();
			selector.addState(pressedState, new BitmapDrawable(getResources(), b));
			//Apply list edits
			list.setSelector(selector);
		}
		
		return v;
	}

}
