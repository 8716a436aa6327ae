package app.ui.adapters;

/**
 * Implemented by the screen a CompaniesAdapter reports company taps to.
 */
public interface CompanyClickListener {
}
