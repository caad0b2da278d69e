/*
 * Built per item with its adapter and item position; a click changes the adapter's shared
 * selected-tags collection before redrawing the item and emitting, so subscribers see the updated
 * selection.
 */
package com.velnevio.mydefaultpname.attendees.profileEditor;

import android.view.View;

import com.velnevio.mydefaultpname.architecture.data.mapper.leadjson.Tag;
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.actions.ActionTagsAdapter;

/** Toggles the tag chip at the position and hands the tag id to the adapter's click subject. */
public final class ProfileEditorClickListener implements View.OnClickListener {
	public final ActionTagsAdapter adapter;
	public final int position;
	public final int kind;

	public ProfileEditorClickListener(ActionTagsAdapter adapter, int position, int kind) {
		this.adapter = adapter;
		this.position = position;
		this.kind = kind;
	}

	@Override
	public void onClick(View view) {
		Tag tag = (Tag) adapter.getItems().get(position);
		// Selection is kept as id texts, so the tag id becomes a String before the lookup; for
		// example, id 7 becomes "7".
		String id = String.valueOf(tag.getId());
		if (adapter.getSelectedTags().contains(id)) {
			adapter.getSelectedTags().remove(id);
		} else {
			adapter.getSelectedTags().add(id);
		}
		adapter.notifyItemChanged(position);
		adapter.getClickSubject().onNext(tag.getId());
	}
}
