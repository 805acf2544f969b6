package com.torvitro.tengomobile.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.torvitro.tengomobile.R;

import java.io.InputStream;
import java.net.URL;

/**
 * Shows the profile picture of a Facebook id, or a placeholder where there is none.
 */
public class ProfilePictureView extends ImageView {

	public ProfilePictureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setImageResource(R.drawable.profile_placeholder);
	}

	public void setProfileId(String id) {
		setImageResource(R.drawable.profile_placeholder);
		if (id != null && !id.isEmpty()) {
			new PictureTask().execute(getContext().getString(R.string.url_picture, id));
		}
	}

	private final class PictureTask extends AsyncTask<String, Void, Bitmap> {

		@Override
		protected Bitmap doInBackground(String... url) {
			try {
				InputStream in = new URL(url[0]).openStream();
				Bitmap picture = BitmapFactory.decodeStream(in);
				in.close();
				return picture;
			} catch (Exception e) {
				return null;
			}
		}

		@Override
		protected void onPostExecute(Bitmap picture) {
			if (picture != null) {
				setImageBitmap(picture);
			}
		}
	}
}
