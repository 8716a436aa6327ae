/*
 * Empty abstract base extending TimeUtils; ObjectDescriptor subclasses it.
 */
package descriptors;

import app.time.TimeUtils;

public abstract class ClassDescriptorBase extends TimeUtils{}
