/*
 * Converts a data-layer parameter definition into a new presentation-layer model by copying each
 * shared field one to one, with no conversion or defaulting. The mapper keeps no state, and every
 * call returns a fresh model.
 */
package pl.velvolin.data.mappers;

import olx.presentation.data.parameters.BaseParameterDefinitionModel;

import pl.velvolin.data.parameters.BaseParameterDefinition;

public class BaseParameterDefinitionModelMapper {


    /**
     * A null argument throws NullPointerException at the first field read, after the empty model
     * has been created. The same 16 assignments appear in ParameterDefinitionModelMapper, so a
     * field added here belongs there as well.
     */
    public static BaseParameterDefinitionModel transform(BaseParameterDefinition parameterDefinition) {
        BaseParameterDefinitionModel parameterDefinitionModel = new BaseParameterDefinitionModel();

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
