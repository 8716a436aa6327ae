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

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * A two-argument function taking a Composer and a boxed int. a selects one of 26 listed calls (0
 * to 25), and any other value runs the final call. Each call receives the three stored objects,
 * then b and c unchanged, then the composer and the unboxed int.
 */
public final class d implements Function2
{
    public final int b;
    public final int a;
    public final int c;
    public final Object d;
    public final Object e;
    public final Object f;

    /**
     * Parameter order differs from field order. kind goes to a, first, second and third go to d, e
     * and f, changed goes to b, and defaultMask goes to c.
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
     * changedValue is unboxed, so it must be a non-null Integer. A null throws
     * NullPointerException, and a stored object of the wrong type for the variant throws
     * ClassCastException. Both happen while the arguments are evaluated, before the selected call
     * runs.
     */
    @Override
    public final Object invoke(Object composer, Object changedValue)
    {
        // Dispatches to the composable body selected by the variant index.
        switch (this.a)
        {
        case 0:
            return LifecycleEffectKt.i((Lifecycle.Event)this.d, (LifecycleOwner)this.e, (Function0)this.f, b, c, (Composer)composer, ((Integer)changedValue).intValue());

        case 1:
            return NavHostKt.v((NavHostController)this.d, (NavGraph)this.e, (Modifier)this.f, b, c, (Composer)composer, ((Integer)changedValue).intValue());

        case 2:
            // Here f is passed before e. This variant takes its Function0 from f, which the second
            // constructor fills from its function parameter.
            return ConversationEndedCardKt.c((Modifier)this.d, (Function0)this.f, (ComposerState.ConversationEnded)this.e, b, c, (Composer)composer, ((Integer)changedValue).intValue());

        case 3:
            return HomeCardScaffoldKt.a((Modifier)this.d, (String)this.e, (Function2)this.f, b, c, (Composer)composer, ((Integer)changedValue).intValue());

        case 4:
            return TicketHeaderKt.d((Modifier)this.d, (String)this.e, (FontWeight)this.f, b, c, (Composer)composer, ((Integer)changedValue).intValue());

        case 5:
            return AvatarIconKt.m((Modifier)this.d, (AvatarWrapper)this.e, (Shape)this.f, b, c, (Composer)composer, ((Integer)changedValue).intValue());

        case 6:
            // As in variant 2, f is passed second and e third.
            return ConversationErrorScreenKt.b((ConversationUiState.Error)this.d, (Function0)this.f, (Modifier)this.e, b, c, (Composer)composer, ((Integer)changedValue).intValue());

        case 7:
            return InlineSourcesSheetContentKt.a((List)this.d, (List)this.e, (Modifier)this.f, b, c, (Composer)composer, ((Integer)changedValue).intValue());

        case 8:
            return TeammateSheetContentKt.b((Modifier)this.d, (String)this.e, (ExpandedTeamPresenceState)this.f, b, c, (Composer)composer, ((Integer)changedValue).intValue());

        case 9:
            return UploadSizeLimitDialogKt.a((String)this.d, (String)this.e, (Function0)this.f, b, c, (Composer)composer, ((Integer)changedValue).intValue());

        case 10:
            return PrivacyPolicyKt.c((String)this.d, (Modifier)this.e, (Function0)this.f, b, c, (Composer)composer, ((Integer)changedValue).intValue());

        case 11:
            return EventRowKt.b((Modifier)this.d, (String)this.e, (AvatarWrapper)this.f, b, c, (Composer)composer, ((Integer)changedValue).intValue());

        case 12:
            return FinStreamingRowKt.d((List)this.d, (StreamingPart)this.e, (Modifier)this.f, b, c, (Composer)composer, ((Integer)changedValue).intValue());

        case 13:
            return HelpCenterScreenKt.a((HelpCenterViewModel)this.d, (List)this.e, (Function0)this.f, b, c, (Composer)composer, ((Integer)changedValue).intValue());

        case 14:
            return ArticleResultRowComponentKt.b((ArticleSearchResultRow.ArticleResultRow)this.d, (Function1)this.e, (Modifier)this.f, b, c, (Composer)composer, ((Integer)changedValue).intValue());

        case 15:
            return ArticleRowComponentKt.d((Modifier)this.d, (CollectionDetailsRow.ArticleRow)this.e, (Function1)this.f, b, c, (Composer)composer, ((Integer)changedValue).intValue());

        case 16:
            return CollectionRowComponentKt.c((CollectionRowData)this.d, (Function1)this.e, (Modifier)this.f, b, c, (Composer)composer, ((Integer)changedValue).intValue());

        case 17:
            return HomeHeaderKt.g((Modifier)this.d, (HomeUiState.Error.ErrorHeader)this.e, (Function0)this.f, b, c, (Composer)composer, ((Integer)changedValue).intValue());

        case 18:
            return ChatFullNotificationKt.f((Conversation)this.d, (AppConfig)this.e, (Modifier)this.f, b, c, (Composer)composer, ((Integer)changedValue).intValue());

        case 19:
            return InAppNotificationCardKt.d((String)this.d, (String)this.e, (String)this.f, b, c, (Composer)composer, ((Integer)changedValue).intValue());

        case 20:
            return CodeBlockKt.c((Block)this.d, (Modifier)this.e, (Function1)this.f, b, c, (Composer)composer, ((Integer)changedValue).intValue());

        case 21:
            return VideoFileBlockKt.a((Modifier)this.d, (String)this.e, (String)this.f, b, c, (Composer)composer, ((Integer)changedValue).intValue());

        case 22:
            // As in variants 2 and 6, f, holding the Function0, is passed before e.
            return SurveyTopBarComponentKt.g((TopBarState)this.d, (Function0)this.f, (Modifier)this.e, b, c, (Composer)composer, ((Integer)changedValue).intValue());

        case 23:
            return FIleAttachmentListKt.d((Modifier)this.d, (String)this.e, (FileType)this.f, b, c, (Composer)composer, ((Integer)changedValue).intValue());

        case 24:
            return TicketsScreenKt.a((TicketsScreenUiState.Content)this.d, (PaddingValues)this.e, (Function1)this.f, b, c, (Composer)composer, ((Integer)changedValue).intValue());

        case 25:
            return IntercomCardKt.b((Modifier)this.d, (IntercomCardStyle.Style)this.e, (Function3)this.f, b, c, (Composer)composer, ((Integer)changedValue).intValue());
        }
        // Reached for any a outside 0 to 25, not only for 26.
        return PreviewUriKt.h((Modifier)this.d, (ContentScale)this.e, (IntercomPreviewFile)this.f, b, c, (Composer)composer, ((Integer)changedValue).intValue());
    }

    /**
     * Stores function in f and second in e. This is the reverse of their order in the parameter
     * list, and it is what lets variants 2, 6 and 22 receive the function as their second
     * argument. kind still goes to a, changed to b and defaultMask to c.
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
