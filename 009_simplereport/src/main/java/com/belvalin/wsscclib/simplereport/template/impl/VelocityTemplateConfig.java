/*
 * Empty implementation of TemplateConfig that adds no members or behaviour.
 */
package com.belvalin.wsscclib.simplereport.template.impl;

import com.belvalin.wsscclib.simplereport.template.TemplateConfig;

public class VelocityTemplateConfig implements TemplateConfig {
}
