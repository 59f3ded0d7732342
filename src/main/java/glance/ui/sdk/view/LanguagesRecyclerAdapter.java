/*
 * Feeds a RecyclerView of languages from an AsyncListDiffer and binds each row directly into a
 * LanguageViewHolder. Rows are inflated from the layout id given to the constructor, and they
 * share one image loader, the alert and toast helpers and the enabled provider. Binding first
 * strips the holder's listeners and resets its toggle and background. It then loads the image,
 * sets text and visibility, and applies one of three styles chosen from the language's modifiable
 * and selected flags. Last, it attaches a fresh CheckChangeListener and NameClickListener built
 * around a new LanguageItemPresenter.
 */
package glance.ui.sdk.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import coil.ImageLoader;
import coil.RealImageLoader;
import coil.request.ImageRequest;

import glance.ui.sdk.CarouselStrings;
import glance.ui.sdk.DimenIds;
import glance.ui.sdk.model.Language;
import glance.ui.sdk.presenter.LanguageItemPresenter;
import glance.ui.sdk.utils.AlertView;
import glance.ui.sdk.utils.ToastText;

import java.util.List;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.p0;

public class LanguagesRecyclerAdapter extends RecyclerView.Adapter {
    public static final DiffCallback DIFF_CALLBACK = new DiffCallback();
    public final AlertView alertView;
    public final app.cash.sqldelight.e database;
    public final AsyncListDiffer<Language> differ;
    public final Context context;
    public final Function0<Boolean> enabledProvider;
    public final RealImageLoader imageLoader;
    public final int layoutResId;
    public final ToastText toastText;
    /**
     * Applied to holders as they are created; holders made before it is set stay without a
     * listener.
     */
    public LanguageViewHolder.Listener viewHolderListener;

    public LanguagesRecyclerAdapter(Context context2, app.cash.sqldelight.e database2, int layoutResId2, AlertView alertView2, ToastText toastText2, Function0<Boolean> enabledProvider2) {
        this.differ = new AsyncListDiffer<>(this, DIFF_CALLBACK);
        this.database = database2;
        this.context = context2;
        this.layoutResId = layoutResId2;
        this.alertView = alertView2;
        this.toastText = toastText2;
        ImageLoader.Builder builder = new ImageLoader.Builder(context2);
        builder.c(p0.d);
        this.imageLoader = builder.a();
        this.enabledProvider = enabledProvider2;
    }

    @Override
    public final int getItemCount() {
        return this.differ.f.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        LanguageViewHolder languageViewHolder = (LanguageViewHolder) viewHolder;
        Language language = this.differ.f.get(i);
        Object value = this.database.a;
        LanguageItemPresenter languageItemPresenter = new LanguageItemPresenter(language);
        // Listeners are cleared first because holders are recycled, and setChecked below would
        // otherwise fire the listener left over from the language the holder showed before.
        languageViewHolder.checkListener = null;
        languageViewHolder.nameView.setOnClickListener(null);
        languageViewHolder.checkBox.setOnClickListener(null);
        languageViewHolder.checkBox.setOnCheckedChangeListener(null);
        languageViewHolder.checkBox.setChecked(false);
        // Restores the saved background, because a previous bind may have set the
        // selected-disabled one.
        languageViewHolder.checkBox.setBackgroundDrawable(languageViewHolder.checkBoxBackground);
        // The request is built from the language's image URI,
        // CarouselStrings.glance_language_place_holder and the display image view, and is then
        // handed to the shared loader.
        ImageRequest.Builder requestBuilder = new ImageRequest.Builder(languageViewHolder.context);
        requestBuilder.c_3 = language.getImageUri();
        requestBuilder.d(CarouselStrings.glance_language_place_holder);
        requestBuilder.f(languageViewHolder.displayImage);
        languageViewHolder.imageLoader.b(requestBuilder.a());
        languageViewHolder.nameView.setText(language.getDisplayName());
        // 0 is View.VISIBLE and 4 is View.INVISIBLE. INVISIBLE keeps the flag's space, so names
        // line up whether or not a row is new.
        if (language.isNew()) {
            languageViewHolder.newFlag.setVisibility(0);
        } else {
            languageViewHolder.newFlag.setVisibility(4);
        }
        // Non-modifiable languages show the default label and a different name alpha; both alphas
        // come from fraction resources read with base 1.
        languageViewHolder.isModifiable = language.isModifiable();
        if (languageViewHolder.isModifiable) {
            languageViewHolder.defaultTextView.setVisibility(4);
            languageViewHolder.nameView.setAlpha(languageViewHolder.context.getResources().getFraction(DimenIds.lang_text_alpha_modifiable, 1, 1));
        } else {
            languageViewHolder.defaultTextView.setVisibility(0);
            languageViewHolder.nameView.setAlpha(languageViewHolder.context.getResources().getFraction(DimenIds.lang_text_alpha_unmodifiable, 1, 1));
        }
        boolean selected = language.isSelected();
        // Set while no listener is attached, so the state set here reports no change to anyone.
        languageViewHolder.checkBox.setChecked(selected);
        // Example: modifiable and selected gets a white filter (-1 is the int 0xFFFFFFFF) and the
        // selected alpha. Not modifiable and selected also gets the selected-disabled background
        // and its own alpha. Any unselected row gets applyUnselectedStyle.
        if (languageViewHolder.isModifiable) {
            if (selected) {
                languageViewHolder.displayImage.setColorFilter(-1);
                languageViewHolder.displayImage.setAlpha(languageViewHolder.context.getResources().getFraction(DimenIds.lang_displayimage_alpha_selected, 1, 1));
            } else {
                languageViewHolder.applyUnselectedStyle();
            }
        } else if (selected) {
            languageViewHolder.checkBox.setBackgroundDrawable(languageViewHolder.context.getResources().getDrawable(CarouselStrings.lang_selected_disabled_bg));
            languageViewHolder.displayImage.setColorFilter(-1);
            languageViewHolder.displayImage.setAlpha(languageViewHolder.context.getResources().getFraction(DimenIds.lang_displayimage_alpha_selected_unmodifiable, 1, 1));
        } else {
            languageViewHolder.applyUnselectedStyle();
        }
        List tags = language.getTags();
        if (tags != null && !tags.isEmpty()) {
            for (String tag : (List<String>) tags) {
            }
        }
        languageViewHolder.presenter = languageItemPresenter;
        // Attached last, after the checked state is final, so only later changes reach it; it
        // shares the same LanguageItemPresenter as the holder's presenter field.
        languageViewHolder.checkListener = new CheckChangeListener(languageViewHolder, languageItemPresenter);
        languageViewHolder.checkBox.setOnCheckedChangeListener(languageViewHolder.checkListener);
        languageViewHolder.nameView.setOnClickListener(new NameClickListener(languageViewHolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The layout comes from layoutResId, so callers choose the row layout. It must contain the
        // language_checkbox view, whose background the holder's constructor reads straight away.
        LanguageViewHolder languageViewHolder = new LanguageViewHolder(this.context, LayoutInflater.from(viewGroup.getContext()).inflate(this.layoutResId, viewGroup, false), this.alertView, this.toastText, this.imageLoader, this.enabledProvider);
        LanguageViewHolder.Listener listener = this.viewHolderListener;
        if (listener != null) {
            languageViewHolder.listener = listener;
        }
        return languageViewHolder;
    }

    private static final class DiffCallback extends DiffUtil.ItemCallback {
        private DiffCallback() {
        }

        @Override
        public final boolean b(Object oldItem, Object newItem) {
            Language language = (Language) oldItem;
            Language language2 = (Language) newItem;
            // Two items are the same row when their ids match; a change of selection alone is a
            // content change in the check below.
            return language.getId().equals(language2.getId());
        }

        @Override
        public final boolean a(Object oldItem, Object newItem) {
            Language language = (Language) oldItem;
            Language language2 = (Language) newItem;
            // Example: with equal ids and isSelected true on both, this passes, so a renamed
            // language with the same id is not rebound by the diff.
            return language.getId().equals(language2.getId()) && language.isSelected() == language2.isSelected();
        }
    }
}
