// Stand-in for data.repository.datasource.FortEndpoint (the Retrofit service) of the
// Lannotix/Fort payment SDK, which no package registry serves. The SDK code only creates it; no
// gateway call of it is made here.
package com.lannotix.fortpaymentsdk.data.repository.datasource

interface FortEndpoint
