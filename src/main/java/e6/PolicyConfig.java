package e6;

import io.grpc.LoadBalancerRegistry;

/**
 * The load-balancing policy a channel starts with: its name, looked up in the given provider
 * registry.
 */
public final class PolicyConfig {
    public final LoadBalancerRegistry registry;
    public final String policyName;

    public PolicyConfig(LoadBalancerRegistry registry, String policyName) {
        this.registry = registry;
        this.policyName = policyName;
    }
}
