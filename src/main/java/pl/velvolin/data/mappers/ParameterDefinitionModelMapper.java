/*
 * Converts a data-layer parameter definition into a new presentation-layer model. It copies five
 * fields specific to full definitions and then the same 16 common fields that
 * BaseParameterDefinitionModelMapper copies. Values pass through unchanged, and every call builds
 * a fresh model.
 */
package pl.velvolin.data.mappers;

import olx.presentation.data.parameters.ParameterDefinitionModel;

import pl.velvolin.data.parameters.ParameterDefinition;

public class ParameterDefinitionModelMapper {


    /**
     * A null argument throws NullPointerException on the first field read, after the empty model
     * has been created.
     */
    public static ParameterDefinitionModel transform(ParameterDefinition parameterDefinition) {
        ParameterDefinitionModel parameterDefinitionModel = new ParameterDefinitionModel();

        // The fields copied only by this mapper. The validators reference is passed as is.
        parameterDefinitionModel.setName(parameterDefinition.name);
        parameterDefinitionModel.setSuffix(parameterDefinition.suffix);
        parameterDefinitionModel.setValidators(parameterDefinition.validators);
        parameterDefinitionModel.setIsNumeric(parameterDefinition.isNumeric);
        parameterDefinitionModel.setOfferSeek(parameterDefinition.offerSeek);

        // This block mirrors BaseParameterDefinitionModelMapper line for line, so changes to the
        // common fields should go into both mappers.
        parameterDefinitionModel.setId(parameterDefinition.id);
        parameterDefinitionModel.setKey(parameterDefinition.key);
        parameterDefinitionModel.setType(parameterDefinition.type);
        parameterDefinitionModel.setUrlKey(parameterDefinition.urlKey);
        parameterDefinitionModel.setPostKey(parameterDefinition.postKey);
        parameterDefinitionModel.setLabel(parameterDefinition.label);
        parameterDefinitionModel.setHasAddingForm(parameterDefinition.hasAddingForm);
        parameterDefinitionModel.setHasSearchingForm(parameterDefinition.hasSearchingForm);
        parameterDefinitionModel.setHasRanges(parameterDefinition.hasRanges);
        parameterDefinitionModel.setOrder(parameterDefinition.order);
        parameterDefinitionModel.setParentId(parameterDefinition.parentId);
        parameterDefinitionModel.setParentCode(parameterDefinition.parentCode);
        parameterDefinitionModel.setSearchGroupId(parameterDefinition.searchGroupId);
        parameterDefinitionModel.setAddingGroupId(parameterDefinition.addingGroupId);
        parameterDefinitionModel.setIsMultiselect(parameterDefinition.isMultiselect);
        parameterDefinitionModel.setIsOnHomepage(parameterDefinition.isOnHomepage);

        return parameterDefinitionModel;
    }

}
