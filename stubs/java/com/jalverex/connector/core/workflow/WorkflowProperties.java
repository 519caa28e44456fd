// Stand-in for the connector framework, which is not part of this repository: the settings of one
// workflow, bound from jalverex.connector.workflows.<n>.
package com.jalverex.connector.core.workflow;

import org.springframework.util.MimeType;

public class WorkflowProperties {
    private final Transform transform = new Transform();

    public Transform getTransform() {
        return transform;
    }

    public static class Transform {
        private final Payload sourcePayload = new Payload();
        private final Payload targetPayload = new Payload();

        public Payload getSourcePayload() {
            return sourcePayload;
        }

        public Payload getTargetPayload() {
            return targetPayload;
        }
    }

    public static class Payload {
        private MimeType contentType;

        public MimeType getContentType() {
            return contentType;
        }

        public void setContentType(MimeType contentType) {
            this.contentType = contentType;
        }
    }
}
