/*
 * Packs a two-argument callback that re-runs one of many composable lambda bodies, picked by an
 * int kind fixed at construction. Either constructor stores the kind in a, three captured values
 * in d, e and f, and two ints in b and c; the two constructors differ only in argument order.
 * invoke takes a Composer and a boxed int and casts the captured values to the types the chosen
 * target expects. It hands everything to HiddenMember.call by class and method name, in every
 * branch with b and c followed by the Composer and the unboxed int. Kinds 0 to 25 each have a
 * branch, and any other kind reaches the final call.
 */
package androidx.lifecycle.compose;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.text.font.FontWeight;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavGraph;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavHostKt;

import io.intercom.android.sdk.blocks.lib.models.Block;
import io.intercom.android.sdk.helpcenter.search.ArticleSearchResultRow;
import io.intercom.android.sdk.identity.AppConfig;
import io.intercom.android.sdk.m5.components.ConversationEndedCardKt;
import io.intercom.android.sdk.m5.components.HomeCardScaffoldKt;
import io.intercom.android.sdk.m5.components.TicketHeaderKt;
import io.intercom.android.sdk.m5.components.avatar.AvatarIconKt;
import io.intercom.android.sdk.m5.components.avatar.AvatarWrapper;
import io.intercom.android.sdk.m5.conversation.states.ComposerState;
import io.intercom.android.sdk.m5.conversation.states.ConversationUiState;
import io.intercom.android.sdk.m5.conversation.states.ExpandedTeamPresenceState;
import io.intercom.android.sdk.m5.conversation.ui.ConversationErrorScreenKt;
import io.intercom.android.sdk.m5.conversation.ui.components.InlineSourcesSheetContentKt;
import io.intercom.android.sdk.m5.conversation.ui.components.TeammateSheetContentKt;
import io.intercom.android.sdk.m5.conversation.ui.components.UploadSizeLimitDialogKt;
import io.intercom.android.sdk.m5.conversation.ui.components.composer.PrivacyPolicyKt;
import io.intercom.android.sdk.m5.conversation.ui.components.row.EventRowKt;
import io.intercom.android.sdk.m5.conversation.ui.components.row.FinStreamingRowKt;
import io.intercom.android.sdk.m5.helpcenter.HelpCenterViewModel;
import io.intercom.android.sdk.m5.helpcenter.states.CollectionDetailsRow;
import io.intercom.android.sdk.m5.helpcenter.states.CollectionRowData;
import io.intercom.android.sdk.m5.helpcenter.ui.HelpCenterScreenKt;
import io.intercom.android.sdk.m5.helpcenter.ui.components.ArticleResultRowComponentKt;
import io.intercom.android.sdk.m5.helpcenter.ui.components.ArticleRowComponentKt;
import io.intercom.android.sdk.m5.helpcenter.ui.components.CollectionRowComponentKt;
import io.intercom.android.sdk.m5.home.states.HomeUiState;
import io.intercom.android.sdk.m5.home.ui.header.HomeHeaderKt;
import io.intercom.android.sdk.m5.notification.ChatFullNotificationKt;
import io.intercom.android.sdk.m5.notification.InAppNotificationCardKt;
import io.intercom.android.sdk.models.Conversation;
import io.intercom.android.sdk.models.FileType;
import io.intercom.android.sdk.models.StreamingPart;
import io.intercom.android.sdk.survey.TopBarState;
import io.intercom.android.sdk.survey.block.CodeBlockKt;
import io.intercom.android.sdk.survey.block.VideoFileBlockKt;
import io.intercom.android.sdk.survey.ui.components.SurveyTopBarComponentKt;
import io.intercom.android.sdk.tickets.FIleAttachmentListKt;
import io.intercom.android.sdk.tickets.list.data.TicketsScreenUiState;
import io.intercom.android.sdk.tickets.list.ui.TicketsScreenKt;
import io.intercom.android.sdk.ui.component.IntercomCardKt;
import io.intercom.android.sdk.ui.component.IntercomCardStyle;
import io.intercom.android.sdk.ui.preview.data.IntercomPreviewFile;
import io.intercom.android.sdk.ui.preview.ui.PreviewUriKt;

import java.util.List;

import app.reflect.HiddenMember;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class d implements Function2
{
    /**
     * b and c come from the constructor's changed and defaultMask arguments. Every branch passes
     * them, in that order, right after the three captured values.
     */
    public final int b;
    public final int a;
    public final int c;
    /**
     * These captured values have no fixed type and each branch casts them. A value of the wrong
     * type fails with ClassCastException only when invoke runs, not at construction.
     */
    public final Object d;
    public final Object e;
    public final Object f;

    /**
     * Parameter order differs from field order: kind is the fifth argument and goes to a, while
     * changed and defaultMask go to b and c.
     */
    public d(int changed, Object first, int defaultMask, Object second, int kind, Object third)
    {
        this.a = kind;
        this.d = first;
        this.e = second;
        this.f = third;
        this.b = changed;
        this.c = defaultMask;
    }

    /**
     * changedValue must be an Integer because every branch casts and unboxes it. Null throws
     * NullPointerException and another type throws ClassCastException, both before the target is
     * reached.
     */
    @Override
    public final Object invoke(Object composer, Object changedValue)
    {
        // Dispatches to the composable body selected by the variant index.
        switch (this.a)
        {
        // Kinds 0 and 1 reach lambdas in this package's LifecycleEffectKt and in navigation's
        // NavHostKt; the remaining branches target Intercom SDK components.
        case 0:
            return HiddenMember.call(LifecycleEffectKt.class, "LifecycleEventEffect$lambda$2", null, (Lifecycle.Event)this.d, (LifecycleOwner)this.e, (Function0)this.f, b, c, (Composer)composer, ((Integer)changedValue).intValue());

        case 1:
            return HiddenMember.call(NavHostKt.class, "NavHost$lambda$26", null, (NavHostController)this.d, (NavGraph)this.e, (Modifier)this.f, b, c, (Composer)composer, ((Integer)changedValue).intValue());

        // Passes f before e. This matches the second constructor, which takes the function second
        // and stores it in f, so the target receives its arguments in constructor order. Kinds 6
        // and 22 do the same.
        case 2:
            return HiddenMember.call(ConversationEndedCardKt.class, "ConversationEndedCard$lambda$0", null, (Modifier)this.d, (Function0)this.f, (ComposerState.ConversationEnded)this.e, b, c, (Composer)composer, ((Integer)changedValue).intValue());

        case 3:
            return HiddenMember.call(HomeCardScaffoldKt.class, "HomeCardScaffold$lambda$0", null, (Modifier)this.d, (String)this.e, (Function2)this.f, b, c, (Composer)composer, ((Integer)changedValue).intValue());

        case 4:
            return HiddenMember.call(TicketHeaderKt.class, "SimpleTicketHeader$lambda$2", null, (Modifier)this.d, (String)this.e, (FontWeight)this.f, b, c, (Composer)composer, ((Integer)changedValue).intValue());

        case 5:
            return HiddenMember.call(AvatarIconKt.class, "FinAvatar$lambda$11", null, (Modifier)this.d, (AvatarWrapper)this.e, (Shape)this.f, b, c, (Composer)composer, ((Integer)changedValue).intValue());

        case 6:
            return HiddenMember.call(ConversationErrorScreenKt.class, "ConversationErrorScreen$lambda$0", null, (ConversationUiState.Error)this.d, (Function0)this.f, (Modifier)this.e, b, c, (Composer)composer, ((Integer)changedValue).intValue());

        // d and e are both cast to raw List, so their element types are not checked here; a
        // mismatch shows up only inside the target.
        case 7:
            return HiddenMember.call(InlineSourcesSheetContentKt.class, "InlineSourcesSheetContent$lambda$15", null, (List)this.d, (List)this.e, (Modifier)this.f, b, c, (Composer)composer, ((Integer)changedValue).intValue());

        case 8:
            return HiddenMember.call(TeammateSheetContentKt.class, "TeammateSheetContent$lambda$1", null, (Modifier)this.d, (String)this.e, (ExpandedTeamPresenceState)this.f, b, c, (Composer)composer, ((Integer)changedValue).intValue());

        case 9:
            return HiddenMember.call(UploadSizeLimitDialogKt.class, "UploadSizeLimitDialog$lambda$4", null, (String)this.d, (String)this.e, (Function0)this.f, b, c, (Composer)composer, ((Integer)changedValue).intValue());

        case 10:
            return HiddenMember.call(PrivacyPolicyKt.class, "PrivacyPolicy$lambda$3", null, (String)this.d, (Modifier)this.e, (Function0)this.f, b, c, (Composer)composer, ((Integer)changedValue).intValue());

        case 11:
            // The served EventRow takes its label as a list of segments, so e is passed as stored.
            return HiddenMember.call(EventRowKt.class, "EventRow$lambda$2", null, (Modifier)this.d, this.e, (AvatarWrapper)this.f, b, c, (Composer)composer, ((Integer)changedValue).intValue());

        case 12:
            return HiddenMember.call(FinStreamingRowKt.class, "FinStreamingRow$lambda$1", null, (List)this.d, (StreamingPart)this.e, (Modifier)this.f, b, c, (Composer)composer, ((Integer)changedValue).intValue());

        case 13:
            return HiddenMember.call(HelpCenterScreenKt.class, "HelpCenterScreen$lambda$0", null, (HelpCenterViewModel)this.d, (List)this.e, (Function0)this.f, b, c, (Composer)composer, ((Integer)changedValue).intValue());

        case 14:
            // Kinds 14 and 16 keep the Function1 in e rather than f, so for these kinds the
            // callback must be the middle captured value.
            return HiddenMember.call(ArticleResultRowComponentKt.class, "ArticleResultRowComponent$lambda$4", null, (ArticleSearchResultRow.ArticleResultRow)this.d, (Function1)this.e, (Modifier)this.f, b, c, (Composer)composer, ((Integer)changedValue).intValue());

        case 15:
            return HiddenMember.call(ArticleRowComponentKt.class, "ArticleRowComponent$lambda$5", null, (Modifier)this.d, (CollectionDetailsRow.ArticleRow)this.e, (Function1)this.f, b, c, (Composer)composer, ((Integer)changedValue).intValue());

        case 16:
            return HiddenMember.call(CollectionRowComponentKt.class, "CollectionRowComponent$lambda$5", null, (CollectionRowData)this.d, (Function1)this.e, (Modifier)this.f, b, c, (Composer)composer, ((Integer)changedValue).intValue());

        case 17:
            return HiddenMember.call(HomeHeaderKt.class, "HomeErrorHeader$lambda$18", null, (Modifier)this.d, (HomeUiState.Error.ErrorHeader)this.e, (Function0)this.f, b, c, (Composer)composer, ((Integer)changedValue).intValue());

        case 18:
            return HiddenMember.call(ChatFullNotificationKt.class, "ChatFullNotification$lambda$4", null, (Conversation)this.d, (AppConfig)this.e, (Modifier)this.f, b, c, (Composer)composer, ((Integer)changedValue).intValue());

        // All three captured values are Strings. Swapping them at the constructor call would still
        // compile and run, but would pass the texts in the wrong slots.
        case 19:
            return HiddenMember.call(InAppNotificationCardKt.class, "TicketInAppNotificationContent$lambda$6", null, (String)this.d, (String)this.e, (String)this.f, b, c, (Composer)composer, ((Integer)changedValue).intValue());

        case 20:
            return HiddenMember.call(CodeBlockKt.class, "CodeBlock$lambda$2", null, (Block)this.d, (Modifier)this.e, (Function1)this.f, b, c, (Composer)composer, ((Integer)changedValue).intValue());

        case 21:
            return HiddenMember.call(VideoFileBlockKt.class, "VideoFileBlock$lambda$4", null, (Modifier)this.d, (String)this.e, (String)this.f, b, c, (Composer)composer, ((Integer)changedValue).intValue());

        // Like kinds 2 and 6, passes the Function0 held in f ahead of the Modifier held in e.
        case 22:
            return HiddenMember.call(SurveyTopBarComponentKt.class, "SurveyTopBar$lambda$9", null, (TopBarState)this.d, (Function0)this.f, (Modifier)this.e, b, c, (Composer)composer, ((Integer)changedValue).intValue());

        case 23:
            return HiddenMember.call(FIleAttachmentListKt.class, "FailedFileAttached$lambda$6", null, (Modifier)this.d, (String)this.e, (FileType)this.f, b, c, (Composer)composer, ((Integer)changedValue).intValue());

        case 24:
            return HiddenMember.call(TicketsScreenKt.class, "TicketsScreenContent$lambda$7", null, (TicketsScreenUiState.Content)this.d, (PaddingValues)this.e, (Function1)this.f, b, c, (Composer)composer, ((Integer)changedValue).intValue());

        // The only branch whose f holds a Function3. Other branches keep a Function0, Function1,
        // Function2 or a plain value there.
        case 25:
            return HiddenMember.call(IntercomCardKt.class, "IntercomCard$lambda$0", null, (Modifier)this.d, (IntercomCardStyle.Style)this.e, (Function3)this.f, b, c, (Composer)composer, ((Integer)changedValue).intValue());
        }
        // Reached for kind 26 and for any value outside 0 to 25, including negatives, so a
        // mistyped kind runs this target instead of failing.
        return HiddenMember.call(PreviewUriKt.class, "ThumbnailPreview$lambda$2", null, (Modifier)this.d, (ContentScale)this.e, (IntercomPreviewFile)this.f, b, c, (Composer)composer, ((Integer)changedValue).intValue());
    }

    /**
     * Takes the callback as a typed Function0 and stores it in f, with second in e. Kinds 2, 6 and
     * 22 read f before e, restoring this argument order.
     */
    public d(Object first, Function0 function, Object second, int changed, int defaultMask, int kind)
    {
        this.a = kind;
        this.d = first;
        this.f = function;
        this.e = second;
        this.b = changed;
        this.c = defaultMask;
    }
}
