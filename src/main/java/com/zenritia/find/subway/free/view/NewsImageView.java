package com.zenritia.find.subway.free.view;

import android.content.Context;
import android.widget.ImageView;

/**
 * The picture view NewsActivity adds for each image of a notice.
 */
public class NewsImageView extends ImageView {

    /**
     * There is only the code constructor, so this view cannot be inflated from a layout.
     */
    public NewsImageView(Context context) {
        super(context);
    }
}
