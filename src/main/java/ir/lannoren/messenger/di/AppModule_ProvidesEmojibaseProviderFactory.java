/*
 * Dagger factory that supplies an EmojibaseProvider. Each get() fetches a Context from its
 * provider and passes it to AppModule.INSTANCE.providesEmojibaseProvider. The static
 * providesEmojibaseProvider applies Preconditions.checkNotNullFromProvides to the result. Both
 * create overloads return a new factory; the javax.inject one first adapts its argument with
 * Providers.asDaggerProvider.
 */
package ir.lannoren.messenger.di;

import android.content.Context;

import dagger.internal.Providers;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.element.android.features.messages.impl.timeline.components.customreaction.EmojibaseProvider;

public final class AppModule_ProvidesEmojibaseProviderFactory implements Provider {

    private final Provider contextProvider;

    public AppModule_ProvidesEmojibaseProviderFactory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public EmojibaseProvider get() {
        // No instance is kept; whether repeated calls share one EmojibaseProvider depends on the
        // module and on any scoping wrapped around this factory.
        return providesEmojibaseProvider((Context) this.contextProvider.get());
    }

    public static AppModule_ProvidesEmojibaseProviderFactory create(
            javax.inject.Provider contextProvider) {
        return new AppModule_ProvidesEmojibaseProviderFactory(
                Providers.asDaggerProvider(contextProvider));
    }

    public static EmojibaseProvider providesEmojibaseProvider(Context context) {
        EmojibaseProvider emojibaseProvider = AppModule.INSTANCE.providesEmojibaseProvider(
                context);
        // This fails right away if the module returns null, instead of leaving a null dependency
        // to fail later.
        Preconditions.checkNotNullFromProvides(emojibaseProvider);
        return emojibaseProvider;
    }

    public static AppModule_ProvidesEmojibaseProviderFactory create(Provider contextProvider) {
        return new AppModule_ProvidesEmojibaseProviderFactory(contextProvider);
    }
}
