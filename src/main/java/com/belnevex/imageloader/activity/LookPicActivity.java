/*
 * Opens a full-screen pager over a list of picture addresses from the intent, with an "n/total"
 * label that updates on every page change. The header JSON is parsed once into a LazyHeaders that
 * every remote load shares. Other entries, such as local paths, go to Glide as given. Each page is
 * a plain ImageView that closes the screen when tapped. A missing list gives an empty pager and an
 * empty label.
 */
package com.belnevex.imageloader.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.belnevex.imageloader.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Picture viewer: pages through the "imgUrls" extra starting at "startPos", showing "n/total".
 * Remote pictures are fetched with the headers of the "requestHeader" extra (a JSON object).
 * Tapping a picture closes the viewer.
 */
public class LookPicActivity extends AppCompatActivity {

    private ArrayList<String> imgUrls;
    private LazyHeaders headers;
    private TextView indexText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_pic);
        imgUrls = getIntent().getStringArrayListExtra("imgUrls");
        // A missing extra becomes an empty list, so the adapter and the label need no null checks.
        if (imgUrls == null) {
            imgUrls = new ArrayList<>();
        }
        headers = parseHeaders(getIntent().getStringExtra("requestHeader"));
        indexText = findViewById(R.id.tvPicIndex);
        ViewPager2 pager = findViewById(R.id.vpLookPic);
        pager.setAdapter(new PicAdapter());
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                indexText.setText((position + 1) + "/" + imgUrls.size());
            }
        });
        int start = getIntent().getIntExtra("startPos", 0);
        // Clamped to a valid index: startPos 7 with 5 pictures gives 4, and a negative value gives
        // 0. An empty list gives max(0, -1) = 0. false skips the scroll animation.
        pager.setCurrentItem(Math.max(0, Math.min(start, imgUrls.size() - 1)), false);
        // Set directly, because the page callback may not have run for the first page. With an
        // empty list the expression would read "1/0", so an empty text is shown instead.
        indexText.setText(imgUrls.isEmpty() ? "" : (pager.getCurrentItem() + 1) + "/" + imgUrls.size());
    }

    /**
     * Each key of the JSON object becomes one header; optString turns non-string values into text,
     * for example {"v":2} gives a header v with value 2. Text that is not a JSON object fails in
     * the constructor, so the result has no headers.
     */
    private static LazyHeaders parseHeaders(String json) {
        LazyHeaders.Builder builder = new LazyHeaders.Builder();
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject object = new JSONObject(json);
                Iterator<String> keys = object.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    builder.addHeader(key, object.optString(key));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return builder.build();
    }

    private class PicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any tap on a picture closes the viewer.
                    finish();
                }
            });
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            String url = imgUrls.get(position);
            // Only addresses starting with "http" (http and https) carry the headers; other
            // entries, and null, are passed to Glide unchanged.
            Object model = url != null && url.startsWith("http") ? new GlideUrl(url, headers) : url;
            // Glide is tied to this activity's lifecycle, and loading into a recycled view
            // replaces that view's earlier request.
            Glide.with(LookPicActivity.this).load(model).into((ImageView) holder.itemView);
        }

        @Override
        public int getItemCount() {
            return imgUrls.size();
        }
    }
}
