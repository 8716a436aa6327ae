// Stand-in for domain.usecase.UseCase of the Lannotix/Fort payment SDK, which no package registry
// serves.
package com.lannotix.fortpaymentsdk.domain.usecase

/** One step of the payment flow: takes a request, gives what the screen observes. */
interface UseCase<in Request, out Response> {
    fun execute(request: Request): Response
}
