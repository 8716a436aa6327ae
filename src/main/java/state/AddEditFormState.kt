package state

/**
 * The ad form state under the name the edit screen imports.
 */
typealias AddEditFormState = forms.AddEditFormState
