/*
 * Builds a guest name entry panel with an image, a prompt, a single-line text field with a
 * placeholder, length and character error labels, and a send button. GuestUserNameComposable owns
 * the name and error state and passes them into NameTextFieldComposable, which reports each edit
 * back through a callback that caps length and checks characters. Pressing send runs
 * isStopWordError on the IO dispatcher against a profanity database and calls onSendClick only
 * when no error results. Focus is requested when the field first enters composition and released,
 * with the keyboard hidden, when the panel leaves it.
 */
package com.dorririx.vibeUi.sticky.view

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorririx.composableRepository.localResourceImageAtom
import com.dorririx.composableRepository.TextStyles
import com.dorririx.vibeUi.DrawableResources
import com.dorririx.vibeUi.StringResources
import com.dorririx.common.live.profanity.ProfanityDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun GuestUserNameComposable(modifier: Modifier, onSendClick: (userName: String) -> Unit) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Kept across recompositions and changed only through the edit callback below, so it can hold
    // up to 18 characters even though only 15 can be sent.
    val name = remember { mutableStateOf("") }
    // Null means no error; a non-null message both disables send and turns the field border red.
    val errorMsg: MutableState<String?> = remember { mutableStateOf(null) }
    // Send is enabled only for non-blank text of at most 15 characters with no pending error; for
    // example "   " or a 16-character name both disable it.
    val isSendEnable = derivedStateOf { name.value.isNotBlank() && name.value.length <= 15 && errorMsg.value == null }
    val focusRequester = remember { FocusRequester() }
    // May be null when no keyboard controller is available, hence the safe calls wherever it is
    // used.
    val keyboardController = LocalSoftwareKeyboardController.current
    // True for 16 to 18 characters, the range the edit callback accepts beyond the sendable limit.
    val isInValidTextSize = derivedStateOf {
        name.value.length > 15
    }

    Box(
        modifier = modifier.fillMaxSize().background(Color.White)
    ) {
        Row {
            localResourceImageAtom(
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp)
                    .size(width = 112.dp, height = 112.dp),
                lrm = DrawableResources.ic_who_are_you
            )
            Box(
                modifier = Modifier.padding(start = 26.dp, top = 25.dp, end = 16.dp)
            ) {
                Text(
                    text = stringResource(id = StringResources.who_are_you),
                    color = Color(0xB31C1C1C),
                    fontSize = 14.sp,
                    style = TextStyles.typography.b
                )
                NameTextFieldComposable(
                    name,
                    { text ->
                        if (text.length <= 18) name.value = text
                        // Recomputed on every edit from the stored name, so any earlier error,
                        // including a stop-word one, is cleared once the text holds only letters
                        // and whitespace; "Ann 2" sets the special-characters message.
                        errorMsg.value =
                            if (name.value != null && !name.value!!.matches(Regex("[a-zA-Z\\s]*")))
                                context.getString(StringResources.special_characters_error)
                            else null
                    }, focusRequester, keyboardController, isInValidTextSize.value || errorMsg.value != null
                )
                // Shows the overflow counter, for example "17/15", pinned to the field's top end.
                if (isInValidTextSize.value) {
                    Text(
                        text = "${name.value.length}/15",
                        modifier = Modifier
                            .padding(top = 15.dp, end = 14.dp)
                            .align(Alignment.TopEnd)
                            .background(Color(0xFFFFE5E5), RoundedCornerShape(8.dp))
                            .padding(horizontal = 6.dp, vertical = 2.dp),
                        color = Color(0xFFE25B5B),
                        textAlign = TextAlign.Start,
                        style = TextStyles.typography.g
                    )
                }
                // Placed below the field by top padding; only one message is held at a time, so a
                // stop-word error replaces a character error and the reverse.
                errorMsg.value?.let {
                    Text(
                        text = it,
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .padding(top = 57.dp, end = 60.dp),
                        color = Color(0xFFD82828),
                        textAlign = TextAlign.Center,
                        style = TextStyles.typography.b
                    )
                }
                androidx.compose.material.Button(
                    onClick = {
                        coroutineScope.launch {
                            // Stores the database check's result, so a rejected name shows the
                            // invalid-name message and keeps send disabled until the next edit
                            // clears it.
                            errorMsg.value = isStopWordError(context, name.value)
                            // Reads the name when the check completes; the callback fires only
                            // when no stop word was found.
                            if (errorMsg.value == null) onSendClick.invoke(name.value)
                        }
                    },
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(top = 60.dp)
                        .height(32.dp)
                        .defaultMinSize(minWidth = 54.dp),
                    enabled = isSendEnable.value,
                    shape = RoundedCornerShape(16.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color(0xFF1C1C1C),
                        disabledBackgroundColor = Color(0x331C1C1C)
                    ),
                    content = {
                        saveButtonLambda()
                    }
                )
            }
        }
    }
    // Keyed on Unit so it is set up once; the returned FocusDisposer runs when this composable
    // leaves composition, releasing focus and hiding the keyboard.
    DisposableEffect(key1 = Unit) {
        FocusDisposer(focusRequester, keyboardController)
    }
}


/**
 * Draws the bordered single-line name field; it only reads the caller's text state and hands every
 * raw edit to onTextChanged, leaving acceptance and validation to the caller.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun BoxScope.NameTextFieldComposable(
    text: State<String>,
    onTextChanged: (text: String) -> Unit,
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
    isError: Boolean
) {

    val interactionSource: MutableInteractionSource = remember {
        MutableInteractionSource()
    }
    // Runs once when the field enters composition, moving focus to it through the requester
    // attached by the modifier below.
    LaunchedEffect(key1 = Unit) {
        focusRequester.requestFocus()
    }
    val isFocused by interactionSource.collectIsFocusedAsState()
    // Error takes priority over focus: an invalid name keeps the red border even while focused;
    // otherwise focus darkens the idle border.
    val borderColor by derivedStateOf {
        if (isError)
            Color(0xFFD82828)
        else if (isFocused)
            Color(0x991C1C1C)
        else
            Color(0x331C1C1C)
    }
    // The shown value changes only if the caller stores the edit; the Done key releases focus and
    // hides the keyboard, the same steps FocusDisposer takes on disposal.
    BasicTextField(
        value = text.value,
        onValueChange = onTextChanged,
        modifier = Modifier
            .align(Alignment.TopCenter)
            .fillMaxWidth()
            .padding(top = 22.dp)
            .height(32.dp)
            .background(Color(0xFFFFFFFF), RoundedCornerShape(4.dp))
            .border(
                width = 1.dp,
                color = borderColor,
                shape = RoundedCornerShape(4.dp)
            )
            .padding(start = 6.dp, end = 6.dp)
            .focusRequester(focusRequester)
            .wrapContentSize(Alignment.CenterStart),
        textStyle = TextStyle(
            color = Color(0xFF1C1C1C),
            fontSize = 14.sp,
            fontWeight = FontWeight.W900,
            fontFamily = TextStyles.fontFamily
        ),
        keyboardOptions = KeyboardOptions.Default
            .copy(imeAction = ImeAction.Done)
            .copy(autoCorrect = false)
            .copy(keyboardType = KeyboardType.Text),
        keyboardActions = KeyboardActions(onDone = {
            focusRequester.freeFocus()
            keyboardController?.hide()
        }),
        singleLine = true,
        interactionSource = interactionSource,
        decorationBox = { innerTextField ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
            )
            {
                // The placeholder is drawn only while the text is empty, underneath the inner text
                // field in the same box.
                if (text.value.isEmpty())
                    DecorationBoxComposable()
                innerTextField.invoke()
            }
        }
    )

}

/**
 * Placeholder text, aligned to the start and vertically centered in the enclosing box.
 */
@Composable
fun BoxScope.DecorationBoxComposable() {
    Text(
        text = stringResource(id = StringResources.your_name),
        color = Color(0x661C1C1C),
        fontSize = 12.sp,
        modifier = Modifier
            .wrapContentSize(Alignment.CenterStart)
            .align(Alignment.CenterStart),
        textAlign = TextAlign.Start,
        style = TextStyles.typography.g
    )
}

/**
 * Returns the invalid-name message when the stop-words table matches the name, or null otherwise;
 * callers treat null as valid.
 */
suspend fun isStopWordError(context: Context, comment: String): String? {
    // Control characters are replaced with a pair of quote characters before the lookup.
    val strippedComment = comment.replace(Regex("\\p{Cntrl}"), "\"\"")
    // The database query runs on the IO dispatcher, and its result is returned to the caller's
    // coroutine context.
    return withContext(Dispatchers.IO) {
        // Validation: stopword
        val stopword = ProfanityDatabase.getInstance(context).stopWordsDao().isStopWord(strippedComment)
        if (stopword) {
            context.getString(StringResources.invalid_name)
        } else {
            null
        }
    }
}
