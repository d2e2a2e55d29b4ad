<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>地域统计</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<%@ include file="/WEB-INF/views/admin/sem/table.jsp" %>
<h3>地域统计（延时，含下载与充值）</h3>
<form id="f" class="filters" onsubmit="return false">
	开始 <input name="sdate"> 结束 <input name="edate"> 网站 <select name="siteId"><option value="">全部</option></select>
	排序 <select name="iSortCol_0"><option value="">默认</option><option value="0">地区</option><option value="1">访问数</option><option value="2">PC注册</option><option value="3">手机注册</option><option value="6">7天充值</option><option value="7">30天充值</option><option value="8">总充值</option></select>
	<select name="sSortDir_0"><option value="desc">降序</option><option value="asc">升序</option></select>
	<button onclick="query()">查询</button> <button onclick="exportIt()">导出</button>
</form>
<table id="t" border="1">
	<thead><tr><th>地区</th><th>访问数</th><th>下载完成数</th><th>未下载完成数</th><th>PC注册</th><th>手机注册</th><th>7天充值</th><th>30天充值</th><th>总充值</th><th>注册/访问(%)</th><th>访问占比(%)</th><th>注册占比(%)</th><th>关键词明细</th></tr></thead><tbody></tbody><tfoot></tfoot>
</table>
<h4 id="detailTitle"></h4>
<table id="detail" border="1">
	<thead><tr><th>关键词</th><th>总访问数</th><th>独立IP数</th><th>PC注册</th><th>手机注册</th><th>7天充值</th><th>30天充值</th><th>总充值</th></tr></thead><tbody></tbody><tfoot></tfoot>
</table>
<script>
var SORTS = {0: 'area', 1: 'visitNum', 2: 'registNum', 3: 'mbNum', 6: 'payOfSevenDays', 7: 'payOfThirtyDays', 8: 'payOfTotal'};
$('#f [name=sdate]').val(day(-1)); $('#f [name=edate]').val(day(-1));
options('#f [name=siteId]', 'sitestatis/initPage');
function query() {
	var p = formData('#f');
	p['mDataProp_' + p.iSortCol_0] = SORTS[p.iSortCol_0];
	post('area/query_delay', p, function (ret) {
		fill('#t', ret, ['area', 'visitNum', 'completeNum', 'uncompleteNum', 'registNum', 'mbNum', 'payOfSevenDays', 'payOfThirtyDays', 'payOfTotal', 'registThanVisit', 'percentageOfVisit', 'percentageOfRegist', function (r) {
			return $('<span>').append(detailButton(r, 'viewdetaildelay', '本地区'), detailButton(r, 'viewdetaildelayprovince', '全省'));
		}]);
	});
}
function detailButton(r, url, text) {
	return $('<button>').text(text).click(function () {
		var p = formData('#f');
		postJson('area/' + url, {startDate: p.sdate, endDate: p.edate, siteId: p.siteId, area: r.area}, function (ret) {
			$('#detailTitle').text(ret.title);
			fill('#detail', ret, ['keywordText', 'numberOfTotalVisit', 'numberOfClientIP', 'numberOfRegisterPC', 'numberOfRegisterMB', 'payOfSevenDays', 'payOfThirtyDays', 'payOfTotal']);
		});
	});
}
function exportIt() {
	var p = formData('#f');
	download('area/export_delay', {startDate: p.sdate, endDate: p.edate, siteId: p.siteId, sort: SORTS[p.iSortCol_0] || '',
		order: p.sSortDir_0});
}
</script>
</body>
</html>
