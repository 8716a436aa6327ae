/*
 * Callbacks for opening a company profile from a FeatureAd, or a company category by id and name.
 */
package com.ralvodex.models;

public interface CompanyInterface {

    void openCompanyProfile(FeatureAd companies);

    void openCompanyCategories(String ID, String Name);
}
